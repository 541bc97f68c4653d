/*
 * Wraps a single text value that DataAnalyseTypeDao stores as the only column of
 * t_pk10_data_analyse_type; a null field is stored as SQL NULL.
 */
package com.pribevel.cqssc.database.bean;

public class DataAnalyseType {

    private String dataAnalyseType;

    public DataAnalyseType(String dataAnalyseType) {
        this.dataAnalyseType = dataAnalyseType;
    }

    public DataAnalyseType() {
    }

    public String getDataAnalyseType() {
        return this.dataAnalyseType;
    }

    public void setDataAnalyseType(String dataAnalyseType) {
        this.dataAnalyseType = dataAnalyseType;
    }

}
