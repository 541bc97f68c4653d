/*
 * Holds one stored draw record: category codes, term, date, full timestamp, position and the drawn
 * value, all as plain strings with no parsing. Every field except cars starts as an empty string,
 * so a bean from the no-argument constructor reports "" for those six until they are set, while
 * cars stays null. toString prints all seven fields for logging.
 */
package com.pribevel.cqssc.database.bean;

/**
 * @Description 冠亚军车位信息存储
 */
public class PK10CarNumber {

    /**
     * 车种类别编码
     */
    private String carTypeInfoCode = "";

    /**
     * Term identifier kept as text; its format is not checked here.
     */
    private String termnumber = "";

    /**
     * 开奖日期
     */
    private String time = "";

    /**
     * 开奖时间（年月日时分秒）
     */
    private String fulltime = "";

    /**
     * 车种类别编码
     */
    private String carTypeCode = "";

    /**
     * 位置
     */
    private String carNumber = "";

    /**
     * 开奖车值
     */
    private String cars;


    /**
     * Assigns the arguments directly, so passing null replaces the empty-string defaults with
     * null.
     */
    public PK10CarNumber(String carTypeInfoCode, String termnumber, String time,
            String fulltime, String carTypeCode, String carNumber, String cars) {
        this.carTypeInfoCode = carTypeInfoCode;
        this.termnumber = termnumber;
        this.time = time;
        this.fulltime = fulltime;
        this.carTypeCode = carTypeCode;
        this.carNumber = carNumber;
        this.cars = cars;
    }

    public PK10CarNumber() {
    }

    public String getCarTypeInfoCode() {
        return this.carTypeInfoCode;
    }

    public void setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
    }

    public String getTermnumber() {
        return this.termnumber;
    }

    public void setTermnumber(String termnumber) {
        this.termnumber = termnumber;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFulltime() {
        return this.fulltime;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public String getCarTypeCode() {
        return this.carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getCarNumber() {
        return this.carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCars() {
        return this.cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    /**
     * Each value is quoted, and null prints as the word null inside the quotes, e.g. cars='null'
     * for a bean from the no-argument constructor.
     */
    @Override
    public String toString() {
        return "PK10CarNumber{" +
                "carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", termnumber='" + termnumber + '\'' +
                ", time='" + time + '\'' +
                ", fulltime='" + fulltime + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", cars='" + cars + '\'' +
                '}';
    }
}
