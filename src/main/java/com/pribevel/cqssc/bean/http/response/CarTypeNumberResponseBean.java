/*
 * Response whose data is a list of CarNumberInfo groups, each pairing one carTypeInfoCode with a
 * list of CarNumber rows. Each row has a carTypeInfoCode field of its own next to carTypeCode, the
 * same field names used in CarTypeResponseBean. Every setter here returns this for chaining.
 */
package com.pribevel.cqssc.bean.http.response;

import java.util.List;

/**
 * The type argument fixes what getData returns: a List of CarNumberInfo.
 */
public class CarTypeNumberResponseBean extends ResponseBaseBean<List<CarTypeNumberResponseBean.CarNumberInfo>>
{
	public static class CarNumberInfo
	{
		public static class CarNumber
		{
			/**
			 * All row fields are strings, so term numbers, times and numbers are not parsed or
			 * checked here.
			 */
			private String termnumber;
			private String time;
			private String carTypeInfoCode;
			private String carTypeCode;
			private String carNumber;
			/**
			 * Same field name and type as cars in HistoryResponseBean.BallsBean.
			 */
			private String cars;
			private String fulltime;

			public String getTermnumber()
			{
				return termnumber;
			}

			public CarNumber setTermnumber(String termnumber)
			{
				this.termnumber = termnumber;
				return this;
			}

			public String getTime()
			{
				return time;
			}

			public CarNumber setTime(String time)
			{
				this.time = time;
				return this;
			}

			public String getCarTypeInfoCode()
			{
				return carTypeInfoCode;
			}

			public CarNumber setCarTypeInfoCode(String carTypeInfoCode)
			{
				this.carTypeInfoCode = carTypeInfoCode;
				return this;
			}

			public String getCarTypeCode()
			{
				return carTypeCode;
			}

			public CarNumber setCarTypeCode(String carTypeCode)
			{
				this.carTypeCode = carTypeCode;
				return this;
			}

			public String getCarNumber()
			{
				return carNumber;
			}

			public CarNumber setCarNumber(String carNumber)
			{
				this.carNumber = carNumber;
				return this;
			}

			public String getCars()
			{
				return cars;
			}

			public CarNumber setCars(String cars)
			{
				this.cars = cars;
				return this;
			}

			public String getFulltime()
			{
				return fulltime;
			}

			public CarNumber setFulltime(String fulltime)
			{
				this.fulltime = fulltime;
				return this;
			}
		}

		private String carTypeInfoCode;
		/**
		 * Null until setCarNumbers is called; the setter keeps the given list itself, not a copy.
		 */
		private List<CarNumber> carNumbers;

		public String getCarTypeInfoCode()
		{
			return carTypeInfoCode;
		}

		public CarNumberInfo setCarTypeInfoCode(String carTypeInfoCode)
		{
			this.carTypeInfoCode = carTypeInfoCode;
			return this;
		}

		public List<CarNumber> getCarNumbers()
		{
			return carNumbers;
		}

		public CarNumberInfo setCarNumbers(List<CarNumber> carNumbers)
		{
			this.carNumbers = carNumbers;
			return this;
		}
	}
}
