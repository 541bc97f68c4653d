/*
 * Holds one analysis row as four text values. DataAnalyseDao stores them in four TEXT columns in
 * the same order. It builds new beans with the four-argument constructor and refreshes existing
 * ones in place through the setters.
 */
package com.pribevel.cqssc.database.bean;

public class DataAnalyse {

    /**
     * The first three fields make up the table's index, but none is a primary key, so the table
     * can hold identical rows.
     */
    private String dataAnalyseTypeInfoCode;
    private String dataAnalyseTypeCode;
    private String dataAnalyseDescCode;
    private String dataAnalyse;

    /**
     * The parameter order matches the cursor offsets 0 to 3 that DataAnalyseDao.readEntity reads,
     * so reordering the parameters would silently swap column values.
     */
    public DataAnalyse(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode,
            String dataAnalyseDescCode, String dataAnalyse) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        this.dataAnalyse = dataAnalyse;
    }

    public DataAnalyse() {
    }

    public String getDataAnalyseTypeInfoCode() {
        return this.dataAnalyseTypeInfoCode;
    }

    public void setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
    }

    public String getDataAnalyseTypeCode() {
        return this.dataAnalyseTypeCode;
    }

    public void setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
    }

    public String getDataAnalyseDescCode() {
        return this.dataAnalyseDescCode;
    }

    public void setDataAnalyseDescCode(String dataAnalyseDescCode) {
        this.dataAnalyseDescCode = dataAnalyseDescCode;
    }

    public String getDataAnalyse() {
        return this.dataAnalyse;
    }

    public void setDataAnalyse(String dataAnalyse) {
        this.dataAnalyse = dataAnalyse;
    }

}
