/*
 * Response whose data is a list of BallsBean rows, each holding a cars string, a term number and
 * two time strings, all kept unparsed. toString quotes every field, so a row prints as
 * BallsBean{cars='…', termnumber='…', time='…', fulltime='…'}, and unset fields show as 'null'.
 */
package com.pribevel.cqssc.bean.http.response;

import java.util.List;

public class HistoryResponseBean extends ResponseBaseBean<List<HistoryResponseBean.BallsBean>>
{

	public static class BallsBean
	{
		private String cars;
		private String termnumber;
		private String time;
		private String fulltime;

		public String getCars()
		{
			return cars;
		}

		public void setCars(String cars)
		{
			this.cars = cars;
		}

		public String getTermnumber()
		{
			return termnumber;
		}

		public void setTermnumber(String termnumber)
		{
			this.termnumber = termnumber;
		}

		public String getTime()
		{
			return time;
		}

		public void setTime(String time)
		{
			this.time = time;
		}

		public String getFulltime()
		{
			return fulltime;
		}

		public void setFulltime(String fulltime)
		{
			this.fulltime = fulltime;
		}

		@Override
		public String toString()
		{
			return "BallsBean{" +
					"cars='" + cars + '\'' +
					", termnumber='" + termnumber + '\'' +
					", time='" + time + '\'' +
					", fulltime='" + fulltime + '\'' +
					'}';
		}
	}
}
