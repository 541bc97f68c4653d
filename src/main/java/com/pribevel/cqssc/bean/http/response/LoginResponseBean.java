package com.pribevel.cqssc.bean.http.response;

/**
 * The login reply; its data carries the user id.
 */
public class LoginResponseBean extends ResponseBaseBean<LoginResponseBean.DataBean>
{
	public static class DataBean
	{
		private String userid;

		public String getUserid()
		{
			return userid;
		}
	}
}
