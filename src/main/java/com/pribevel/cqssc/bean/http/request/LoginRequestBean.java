/*
 * Carries the fields of a login request: the credentials plus device and software details, all as
 * strings. Each setter returns this, so a request can be built in one chained expression, e.g. new
 * LoginRequestBean().setUsername(u).setPassword(p). Fields that are never set stay null.
 */
package com.pribevel.cqssc.bean.http.request;

public class LoginRequestBean
{
	private String username;
	private String password;
	private String devicename;
	private String deviceversion;
	private String softversion;
	private String uniqueno;
	private String deviceplatformno;
	private String devicechannel;

	public String getUsername()
	{
		return username;
	}

	/**
	 * Returns the same instance rather than a copy, so every call in a chain changes one object.
	 */
	public LoginRequestBean setUsername(String username)
	{
		this.username = username;
		return this;
	}

	public String getPassword()
	{
		return password;
	}

	public LoginRequestBean setPassword(String password)
	{
		this.password = password;
		return this;
	}

	public String getDevicename()
	{
		return devicename;
	}

	public LoginRequestBean setDevicename(String devicename)
	{
		this.devicename = devicename;
		return this;
	}

	public String getDeviceversion()
	{
		return deviceversion;
	}

	public LoginRequestBean setDeviceversion(String deviceversion)
	{
		this.deviceversion = deviceversion;
		return this;
	}

	public String getSoftversion()
	{
		return softversion;
	}

	public LoginRequestBean setSoftversion(String softversion)
	{
		this.softversion = softversion;
		return this;
	}

	public String getUniqueno()
	{
		return uniqueno;
	}

	public LoginRequestBean setUniqueno(String uniqueno)
	{
		this.uniqueno = uniqueno;
		return this;
	}

	public String getDeviceplatformno()
	{
		return deviceplatformno;
	}

	public LoginRequestBean setDeviceplatformno(String deviceplatformno)
	{
		this.deviceplatformno = deviceplatformno;
		return this;
	}

	public String getDevicechannel()
	{
		return devicechannel;
	}

	public LoginRequestBean setDevicechannel(String devicechannel)
	{
		this.devicechannel = devicechannel;
		return this;
	}
}
