/*
 * Response whose data is a list of DataAnalyse number/value string pairs. Three code fields sit on
 * the bean itself, beside the fields inherited from ResponseBaseBean. Their names match the codes
 * at the three levels of DataAnalyseTypeResponseBean: info, type and desc. The code setters return
 * this, while the DataAnalyse setters return void.
 */
package com.pribevel.cqssc.bean.http.response;

import java.util.List;

public class DataAnalyseResponseBean extends ResponseBaseBean<List<DataAnalyseResponseBean.DataAnalyse>>
{
	public static class DataAnalyse
	{
		private String number;
		private String value;

		public String getNumber()
		{
			return number;
		}

		public void setNumber(String number)
		{
			this.number = number;
		}

		public String getValue()
		{
			return value;
		}

		public void setValue(String value)
		{
			this.value = value;
		}
	}


	/**
	 * Not part of data; kept next to the inherited head, useTime and requestData.
	 */
	private String dataAnalyseTypeInfoCode;
	private String dataAnalyseTypeCode;
	private String dataAnalyseDescCode;

	public String getDataAnalyseTypeInfoCode()
	{
		return dataAnalyseTypeInfoCode;
	}

	public DataAnalyseResponseBean setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode)
	{
		this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
		return this;
	}

	public String getDataAnalyseTypeCode()
	{
		return dataAnalyseTypeCode;
	}

	public DataAnalyseResponseBean setDataAnalyseTypeCode(String dataAnalyseTypeCode)
	{
		this.dataAnalyseTypeCode = dataAnalyseTypeCode;
		return this;
	}

	public String getDataAnalyseDescCode()
	{
		return dataAnalyseDescCode;
	}

	public DataAnalyseResponseBean setDataAnalyseDescCode(String dataAnalyseDescCode)
	{
		this.dataAnalyseDescCode = dataAnalyseDescCode;
		return this;
	}
}
