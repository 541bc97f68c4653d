/*
 * Holds a saved draw: the drawn value, term, date and full timestamp, all as strings with no
 * validation. Unlike PK10CarNumber it has no category or position fields, and its fields start as
 * null rather than "". toString lists all four fields for logging.
 */
package com.pribevel.cqssc.database.bean;

/**
 * @Description 舌尖2上已保存的车值
 */
public class Pk10Cars {

    /**
     * 开奖车值
     */
    private String cars;

    /**
     * Term identifier kept as text; it is not parsed or checked.
     */
    private String termnumber;

    /**
     * 开奖日期
     */
    private String time;

    /**
     * 开奖时间（年月日时分秒）
     */
    private String fulltime;

    public Pk10Cars(String cars, String termnumber, String time, String fulltime) {
        this.cars = cars;
        this.termnumber = termnumber;
        this.time = time;
        this.fulltime = fulltime;
    }

    public Pk10Cars() {
    }

    public String getCars() {
        return this.cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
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

    /**
     * A null field prints as 'null' inside the quotes, so an empty bean shows cars='null'.
     */
    @Override
    public String toString() {
        return "Pk10Cars{" +
                "cars='" + cars + '\'' +
                ", termnumber='" + termnumber + '\'' +
                ", time='" + time + '\'' +
                ", fulltime='" + fulltime + '\'' +
                '}';
    }
}
