/*
 * Holds a single car-category string; DaoSession registers it with PK10CarTypeDao, separately from
 * PK10CarTypeSaved.
 */
package com.pribevel.cqssc.database.bean;

/**
 * @describe：车种类别（冠亚和、冠亚军）
 */
public class PK10CarType {

    private String carType;

    public PK10CarType(String carType) {
        this.carType = carType;
    }

    public PK10CarType() {
    }

    public String getCarType() {
        return this.carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

}
