/*
 * Response describing a three-level tree. data is a list of DataAnalyseTypeInfo, each holding a
 * list of DataAnalyseTypesBean, each holding a list of DataAnalyseDescsBean. Every level has a
 * code and a name, and the top level adds a chart type string. Every class here implements
 * Serializable, so the tree can go through Java serialization, provided the List objects placed in
 * it are serializable too. Each level's toString embeds its child list, which prints its elements
 * through their own toString, so printing one info object shows its whole subtree.
 */
package com.pribevel.cqssc.bean.http.response;

import java.io.Serializable;
import java.util.List;

public class DataAnalyseTypeResponseBean extends ResponseBaseBean<List<DataAnalyseTypeResponseBean.DataAnalyseTypeInfo>> implements Serializable
{
	public static class DataAnalyseTypeInfo implements Serializable
	{
		private String dataAnalyseTypeInfoName;
		private String dataAnalyseTypeInfoCode;
		private String dataAnalyseChartType;
		/**
		 * Null until set; toString then prints dataAnalyseTypes=null instead of throwing.
		 */
		private List<DataAnalyseTypesBean> dataAnalyseTypes;

		public String getDataAnalyseTypeInfoName()
		{
			return dataAnalyseTypeInfoName;
		}

		public void setDataAnalyseTypeInfoName(String dataAnalyseTypeInfoName)
		{
			this.dataAnalyseTypeInfoName = dataAnalyseTypeInfoName;
		}

		public String getDataAnalyseTypeInfoCode()
		{
			return dataAnalyseTypeInfoCode;
		}

		public void setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode)
		{
			this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
		}

		public String getDataAnalyseChartType()
		{
			return dataAnalyseChartType;
		}

		public void setDataAnalyseChartType(String dataAnalyseChartType)
		{
			this.dataAnalyseChartType = dataAnalyseChartType;
		}

		public List<DataAnalyseTypesBean> getDataAnalyseTypes()
		{
			return dataAnalyseTypes;
		}

		public void setDataAnalyseTypes(List<DataAnalyseTypesBean> dataAnalyseTypes)
		{
			this.dataAnalyseTypes = dataAnalyseTypes;
		}

		@Override
		public String toString()
		{
			// Example: name "A", code "1", chart type "line" and an empty ArrayList print as
			// DataAnalyseTypeInfo{dataAnalyseTypeInfoName='A', dataAnalyseTypeInfoCode='1',
			// dataAnalyseChartType='line', dataAnalyseTypes=[]}. The string fields are wrapped in
			// single quotes; the list is not.
			return "DataAnalyseTypeInfo{" +
					"dataAnalyseTypeInfoName='" + dataAnalyseTypeInfoName + '\'' +
					", dataAnalyseTypeInfoCode='" + dataAnalyseTypeInfoCode + '\'' +
					", dataAnalyseChartType='" + dataAnalyseChartType + '\'' +
					", dataAnalyseTypes=" + dataAnalyseTypes +
					'}';
		}

		/**
		 * Middle level: one analysis type inside an info group, with its own list of descriptions.
		 */
		public static class DataAnalyseTypesBean implements Serializable
		{
			private String dataAnalyseTypeCode;
			private String dataAnalyseTypeName;
			private List<DataAnalyseDescsBean> dataAnalyseDescs;

			public String getDataAnalyseTypeCode()
			{
				return dataAnalyseTypeCode;
			}

			public void setDataAnalyseTypeCode(String dataAnalyseTypeCode)
			{
				this.dataAnalyseTypeCode = dataAnalyseTypeCode;
			}

			public String getDataAnalyseTypeName()
			{
				return dataAnalyseTypeName;
			}

			public void setDataAnalyseTypeName(String dataAnalyseTypeName)
			{
				this.dataAnalyseTypeName = dataAnalyseTypeName;
			}

			public List<DataAnalyseDescsBean> getDataAnalyseDescs()
			{
				return dataAnalyseDescs;
			}

			public void setDataAnalyseDescs(List<DataAnalyseDescsBean> dataAnalyseDescs)
			{
				this.dataAnalyseDescs = dataAnalyseDescs;
			}

			@Override
			public String toString()
			{
				// String concatenation turns a null list into "null", so a type with no
				// descriptions still prints.
				return "DataAnalyseTypesBean{" +
						"dataAnalyseTypeCode='" + dataAnalyseTypeCode + '\'' +
						", dataAnalyseTypeName='" + dataAnalyseTypeName + '\'' +
						", dataAnalyseDescs=" + dataAnalyseDescs +
						'}';
			}

			/**
			 * Leaf level: only a code and a name, with no further nesting.
			 */
			public static class DataAnalyseDescsBean implements Serializable
			{
				private String dataAnalyseDescCode;
				private String dataAnalyseDescName;

				public String getDataAnalyseDescCode()
				{
					return dataAnalyseDescCode;
				}

				public void setDataAnalyseDescCode(String dataAnalyseDescCode)
				{
					this.dataAnalyseDescCode = dataAnalyseDescCode;
				}

				public String getDataAnalyseDescName()
				{
					return dataAnalyseDescName;
				}

				public void setDataAnalyseDescName(String dataAnalyseDescName)
				{
					this.dataAnalyseDescName = dataAnalyseDescName;
				}

				@Override
				public String toString()
				{
					return "DataAnalyseDescsBean{" +
							"dataAnalyseDescCode='" + dataAnalyseDescCode + '\'' +
							", dataAnalyseDescName='" + dataAnalyseDescName + '\'' +
							'}';
				}
			}
		}
	}
}
