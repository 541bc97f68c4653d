package com.pribevel.cqssc.bean.http.response;

import java.io.Serializable;

/**
 * The head of every reply: resultCode "0" is success, anything else comes with a message.
 */
public class ResponseHeadBean implements Serializable
{
	private String resultCode;
	private String resultMsg;

	public String getResultCode()
	{
		return resultCode;
	}

	public void setResultCode(String resultCode)
	{
		this.resultCode = resultCode;
	}

	public String getResultMsg()
	{
		return resultMsg;
	}

	@Override
	public String toString()
	{
		return "ResponseHeadBean{" +
				"resultCode='" + resultCode + '\'' +
				", resultMsg='" + resultMsg + '\'' +
				'}';
	}
}
