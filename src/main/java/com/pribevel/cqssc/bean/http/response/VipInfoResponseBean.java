/*
 * Response whose data is a single VipInfo: a boolean flag, start and end time strings, and a name.
 * VipInfo is an inner, non-static class, so new instances need an enclosing VipInfoResponseBean.
 * Its setters return this for chaining.
 */
package com.pribevel.cqssc.bean.http.response;

public class VipInfoResponseBean extends ResponseBaseBean<VipInfoResponseBean.VipInfo>
{
	public class VipInfo
	{
		/**
		 * A primitive, so it reads false when never set.
		 */
		private boolean vip;
		private String starttime;
		private String endtime;
		private String vipname;

		public boolean isVip()
		{
			return vip;
		}

		public VipInfo setVip(boolean vip)
		{
			this.vip = vip;
			return this;
		}

		public String getStarttime()
		{
			return starttime;
		}

		public VipInfo setStarttime(String starttime)
		{
			this.starttime = starttime;
			return this;
		}

		public String getEndtime()
		{
			return endtime;
		}

		public VipInfo setEndtime(String endtime)
		{
			this.endtime = endtime;
			return this;
		}

		public String getVipname()
		{
			return vipname;
		}

		public VipInfo setVipname(String vipname)
		{
			this.vipname = vipname;
			return this;
		}
	}
}
