/*
 * Response whose data is one PayInfo holding two strings. PayInfo is an inner, non-static class,
 * so creating one with new needs an enclosing PayResponseBean, e.g. bean.new PayInfo(). Its
 * setters return this for chaining.
 */
package com.pribevel.cqssc.bean.http.response;

public class PayResponseBean extends ResponseBaseBean<PayResponseBean.PayInfo>
{
	public class PayInfo
	{
		private String payplatformno;
		private String payorder;

		public String getPayplatformno()
		{
			return payplatformno;
		}

		public PayInfo setPayplatformno(String payplatformno)
		{
			this.payplatformno = payplatformno;
			return this;
		}

		public String getPayorder()
		{
			return payorder;
		}

		public PayInfo setPayorder(String payorder)
		{
			this.payorder = payorder;
			return this;
		}

		@Override
		public String toString()
		{
			return "PayInfo{" +
					"payplatformno='" + payplatformno + '\'' +
					", payorder='" + payorder + '\'' +
					'}';
		}
	}
}
