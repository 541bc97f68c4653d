/*
 * Holds the four strings that identify a saved data-analysis plan: a type-info code, a type code,
 * a description code and a name. MyApplication stores it as the four fields joined by '#' under
 * the type-info code and splits it back with a limit of four, so only the name may itself contain
 * '#'.
 */
package com.pribevel.cqssc.application;

import java.io.Serializable;

public class DataAnalysePlan implements Serializable {

    private String dataAnalyseTypeInfoCode;
    private String dataAnalyseTypeCode;
    private String dataAnalyseDescCode;
    private String name;


    public DataAnalysePlan(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode,String name) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        this.name = name;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public DataAnalysePlan() {
    }

    public String getDataAnalyseTypeInfoCode() {
        return dataAnalyseTypeInfoCode;
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    public DataAnalysePlan setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        return this;
    }

    public String getDataAnalyseTypeCode() {
        return dataAnalyseTypeCode;
    }

    public DataAnalysePlan setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        return this;
    }

    public String getDataAnalyseDescCode() {
        return dataAnalyseDescCode;
    }

    public DataAnalysePlan setDataAnalyseDescCode(String dataAnalyseDescCode) {
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        return this;
    }

    public String getName() {
        return name;
    }

    public DataAnalysePlan setName(String name) {
        this.name = name;
        return this;
    }
}
