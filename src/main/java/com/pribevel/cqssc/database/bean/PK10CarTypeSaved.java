/*
 * Has the same single-string shape as PK10CarType but is a separate entity class, so DaoSession
 * gives it its own DAO, PK10CarTypeSavedDao.
 */
package com.pribevel.cqssc.database.bean;

/**
 * @describe：车种类别（冠亚和、冠亚军）
 */
public class PK10CarTypeSaved {

    private String carType;

    public PK10CarTypeSaved(String carType) {
        this.carType = carType;
    }

    public PK10CarTypeSaved() {
    }

    public String getCarType() {
        return this.carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

}
