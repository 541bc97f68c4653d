/*
 * Carries the selected prediction number and plan number, plus their upper limits, for one play
 * identified by a type-info code and a type code. MyApplication.selectGongshi fills all four
 * numbers, but setSelectGongshi stores only the two selected ones, so the limits are recomputed on
 * each read.
 */
package com.pribevel.cqssc.application;

/**
 * 公式: 某一玩法的预测值与计划值及其上限
 */
public class Gongshi {
    //预测值
    private int yuceNumber;
    //计划值
    private int jihuaNumber;

    /**
     * The limits come from MyApplication's fixed tables, not from storage, and stay 0 until set.
     */
    private int maxYuceNumber;
    private int maxJihuaNumber;

    /**
     * Both codes are concatenated into the preference keys for the selected numbers.
     */
    private String carTypeInfoCode;
    private String carTypeCode;

    /**
     * All four numbers start at 0 until a setter runs.
     */
    public Gongshi(String carTypeInfoCode, String carTypeCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        this.carTypeCode = carTypeCode;
    }

    public int getYuceNumber() {
        return yuceNumber;
    }

    /**
     * Like every setter here, it returns this for chaining.
     */
    public Gongshi setYuceNumber(int yuceNumber) {
        this.yuceNumber = yuceNumber;
        return this;
    }

    public int getJihuaNumber() {
        return jihuaNumber;
    }

    public Gongshi setJihuaNumber(int jihuaNumber) {
        this.jihuaNumber = jihuaNumber;
        return this;
    }

    public int getMaxYuceNumber() {
        return maxYuceNumber;
    }

    public Gongshi setMaxYuceNumber(int maxYuceNumber) {
        this.maxYuceNumber = maxYuceNumber;
        return this;
    }

    public int getMaxJihuaNumber() {
        return maxJihuaNumber;
    }

    public Gongshi setMaxJihuaNumber(int maxJihuaNumber) {
        this.maxJihuaNumber = maxJihuaNumber;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public Gongshi setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public Gongshi setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    @Override
    public String toString() {
        return "Gongshi{" +
                "yuceNumber=" + yuceNumber +
                ", jihuaNumber=" + jihuaNumber +
                ", maxYuceNumber=" + maxYuceNumber +
                ", maxJihuaNumber=" + maxJihuaNumber +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                '}';
    }
}
