/*
 * Common envelope that every response bean here extends: a head, a use-time count, a typed data
 * payload and a request string. Each subclass picks T, which sets what getData returns.
 */
package com.pribevel.cqssc.bean.http.response;

import java.io.Serializable;

public class ResponseBaseBean<T> implements Serializable
{
	private ResponseHeadBean head;
	/**
	 * Stays 0 until setUseTime is called.
	 */
	private long useTime = 0L;
	private T data;

	private String requestData;

	public ResponseHeadBean getHead()
	{
		return head;
	}

	/**
	 * Returns the raw ResponseBaseBean type, so a chain continued after this call loses T.
	 */
	public ResponseBaseBean setHead(ResponseHeadBean head)
	{
		this.head = head;
		return this;
	}

	public long getUseTime()
	{
		return useTime;
	}

	public void setUseTime(long useTime)
	{
		this.useTime = useTime;
	}

	public T getData()
	{
		return data;
	}

	public void setData(T data)
	{
		this.data = data;
	}

	public String getRequestData()
	{
		return requestData;
	}

	public ResponseBaseBean<T> setRequestData(String requestData)
	{
		this.requestData = requestData;
		return this;
	}

	@Override
	public String toString()
	{
		// Prints head and data through their own toString; only requestData is quoted.
		return "ResponseBaseBean{" +
				"head=" + head +
				", useTime=" + useTime +
				", data=" + data +
				", requestData='" + requestData + '\'' +
				'}';
	}
}
