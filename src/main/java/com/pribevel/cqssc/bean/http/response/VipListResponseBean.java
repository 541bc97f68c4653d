/*
 * Response whose data is a list of VipListBean sections, each with a title, a floor string and a
 * list of VipTypListBean options. Each option holds an int number, a name, two float prices and an
 * int time. The option setters return this, while the section setters return void.
 */
package com.pribevel.cqssc.bean.http.response;

import java.util.List;

public class VipListResponseBean extends ResponseBaseBean<List<VipListResponseBean.VipListBean>>
{

	public static class VipListBean
	{
		private String title;
		private String floor;
		private List<VipTypListBean> vipTypList;

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public String getFloor()
		{
			return floor;
		}

		public void setFloor(String floor)
		{
			this.floor = floor;
		}

		public List<VipTypListBean> getVipTypList()
		{
			return vipTypList;
		}

		public void setVipTypList(List<VipTypListBean> vipTypList)
		{
			this.vipTypList = vipTypList;
		}

		public static class VipTypListBean
		{
			private int viptypeno;
			private String viptypename;
			/**
			 * Held as float, so a decimal price such as 0.1 is stored as the nearest binary float,
			 * not exactly. Comparisons and sums carry that rounding.
			 */
			private float viptypeprice;
			/**
			 * Set separately from viptypeprice; nothing here ties the two prices together.
			 */
			private float viptypecurrentprice;
			/**
			 * Reads 0 when never set.
			 */
			private int viptime;

			public int getViptypeno()
			{
				return viptypeno;
			}

			public VipTypListBean setViptypeno(int viptypeno)
			{
				this.viptypeno = viptypeno;
				return this;
			}

			public String getViptypename()
			{
				return viptypename;
			}

			public VipTypListBean setViptypename(String viptypename)
			{
				this.viptypename = viptypename;
				return this;
			}

			public float getViptypeprice()
			{
				return viptypeprice;
			}

			public VipTypListBean setViptypeprice(float viptypeprice)
			{
				this.viptypeprice = viptypeprice;
				return this;
			}

			public float getViptypecurrentprice()
			{
				return viptypecurrentprice;
			}

			public VipTypListBean setViptypecurrentprice(float viptypecurrentprice)
			{
				this.viptypecurrentprice = viptypecurrentprice;
				return this;
			}

			public int getViptime()
			{
				return viptime;
			}

			public VipTypListBean setViptime(int viptime)
			{
				this.viptime = viptime;
				return this;
			}
		}
	}
}
