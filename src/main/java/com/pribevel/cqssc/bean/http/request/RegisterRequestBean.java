/*
 * Holds the fields of a registration request as strings. As in LoginRequestBean, the setters
 * return this for chaining, and unset fields stay null.
 */
package com.pribevel.cqssc.bean.http.request;

public class RegisterRequestBean
{
	private String username;
	private String password;
	private String devicechannel;
	private String apppackage;

	public String getUsername()
	{
		return username;
	}

	public RegisterRequestBean setUsername(String username)
	{
		this.username = username;
		return this;
	}

	public String getPassword()
	{
		return password;
	}

	public RegisterRequestBean setPassword(String password)
	{
		this.password = password;
		return this;
	}

	public String getDevicechannel()
	{
		return devicechannel;
	}

	public RegisterRequestBean setDevicechannel(String devicechannel)
	{
		this.devicechannel = devicechannel;
		return this;
	}

	public String getApppackage()
	{
		return apppackage;
	}

	public RegisterRequestBean setApppackage(String apppackage)
	{
		this.apppackage = apppackage;
		return this;
	}
}
