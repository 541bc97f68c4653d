/*
 * Response whose data is one UpgradeInfo holding two int fields and two strings. ResponseManager
 * has no key for this class, so classByName never returns it.
 */
package com.pribevel.cqssc.bean.http.response;

public class UpgradeResponseBean extends ResponseBaseBean<UpgradeResponseBean.UpgradeInfo>
{
	public static class UpgradeInfo
	{
		/**
		 * Kept as int, and reads 0 when never set.
		 */
		private int forceupgrade;
		private int upgrade;
		private String upgradeversion;
		private String upgradecontent;

		public int getForceupgrade()
		{
			return forceupgrade;
		}

		public void setForceupgrade(int forceupgrade)
		{
			this.forceupgrade = forceupgrade;
		}

		public int getUpgrade()
		{
			return upgrade;
		}

		public void setUpgrade(int upgrade)
		{
			this.upgrade = upgrade;
		}

		public String getUpgradeversion()
		{
			return upgradeversion;
		}

		public void setUpgradeversion(String upgradeversion)
		{
			this.upgradeversion = upgradeversion;
		}

		public String getUpgradecontent()
		{
			return upgradecontent;
		}

		public void setUpgradecontent(String upgradecontent)
		{
			this.upgradecontent = upgradecontent;
		}
	}
}
