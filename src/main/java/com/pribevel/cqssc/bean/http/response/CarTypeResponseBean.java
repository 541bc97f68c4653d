/*
 * Response whose data is a list of CarTypeInfoBean groups; each group has a name, a code, a vip
 * flag and a nested list of CarTypeBean entries. Most setters here return void. Only
 * CarTypeBean.setCarTypeInfoCode returns this, so it is the only call that can be chained.
 */
package com.pribevel.cqssc.bean.http.response;

import java.util.List;

public class CarTypeResponseBean extends ResponseBaseBean<List<CarTypeResponseBean.CarTypeInfoBean>>
{
	public static class CarTypeInfoBean
	{
		private String carTypeInfoName;
		/**
		 * A primitive, so it reads false when never set.
		 */
		private boolean vip;
		private String carTypeInfoCode;
		private List<CarTypeBean> carTypes;

		public String getCarTypeInfoName()
		{
			return carTypeInfoName;
		}

		public void setCarTypeInfoName(String carTypeInfoName)
		{
			this.carTypeInfoName = carTypeInfoName;
		}

		public boolean isVip()
		{
			return vip;
		}

		public void setVip(boolean vip)
		{
			this.vip = vip;
		}

		public String getCarTypeInfoCode()
		{
			return carTypeInfoCode;
		}

		public void setCarTypeInfoCode(String carTypeInfoCode)
		{
			this.carTypeInfoCode = carTypeInfoCode;
		}

		public List<CarTypeBean> getCarTypes()
		{
			return carTypes;
		}

		public void setCarTypes(List<CarTypeBean> carTypes)
		{
			this.carTypes = carTypes;
		}

		public static class CarTypeBean
		{
			/**
			 * Held on each CarTypeBean, separate from the carTypeInfoCode of the enclosing group.
			 */
			private String carTypeInfoCode;
			private String carTypeCode;
			private String carTypeName;

			public String getCarTypeInfoCode()
			{
				return carTypeInfoCode;
			}

			public CarTypeBean setCarTypeInfoCode(String carTypeInfoCode)
			{
				this.carTypeInfoCode = carTypeInfoCode;
				return this;
			}

			public String getCarTypeCode()
			{
				return carTypeCode;
			}

			public void setCarTypeCode(String carTypeCode)
			{
				this.carTypeCode = carTypeCode;
			}

			public String getCarTypeName()
			{
				return carTypeName;
			}

			public void setCarTypeName(String carTypeName)
			{
				this.carTypeName = carTypeName;
			}
		}
	}
}
