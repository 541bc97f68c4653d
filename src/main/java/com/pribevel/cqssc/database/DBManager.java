/*
 * Gives each user a separate greenDAO database and wraps the reads and writes the app makes on it.
 * getInstance picks the DBManager for the user id MyApplication reports at that moment, so the
 * same call can reach a different database after the user changes. Most tables are used as
 * single-row stores: an add method clears or replaces rows first, and a query method returns the
 * first row or null. PK10CarNumber and DataAnalyse rows are instead located by their code columns.
 */
package com.pribevel.cqssc.database;

import android.content.Context;
import android.text.TextUtils;

import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.database.bean.DataAnalyse;
import com.pribevel.cqssc.database.bean.DataAnalyseType;
import com.pribevel.cqssc.database.bean.PK10CarNumber;
import com.pribevel.cqssc.database.bean.PK10CarType;
import com.pribevel.cqssc.database.bean.PK10CarTypeSaved;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.database.dao.DaoMaster;
import com.pribevel.cqssc.database.dao.DaoSession;
import com.pribevel.cqssc.database.dao.DataAnalyseDao;
import com.pribevel.cqssc.database.dao.PK10CarNumberDao;
import com.pribevel.cqssc.database.dao.Pk10CarsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

    private DaoSession daoSession;

    private DBManager(Context context,String dbname) {
        daoSession = DaoMaster.newDevSession(context,dbname);
    }

    private static final ConcurrentHashMap<String, DBManager> dbmanagerMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so that two threads asking for the same user cannot each open a session. An
     * empty user id maps to the shared "defaultdb" database. Instances are cached and never
     * removed, so each user's session stays open once it has been created.
     */
    public static synchronized DBManager getInstance() {
        String userid;
        if (TextUtils.isEmpty(MyApplication.userid())) {
            userid = "defaultdb";
        } else {
            userid = MyApplication.userid();
        }
        if (dbmanagerMap.containsKey(userid)) {
            return dbmanagerMap.get(userid);
        }
        dbmanagerMap.put(userid, new DBManager(MyApplication.getContext(), userid));
        return dbmanagerMap.get(userid);
    }


    //region Pk10Cars


    public void addPk10Cars(List<Pk10Cars> pk10Cars) {
        // Each row is inserted on its own, so rows inserted before a failing one are kept.
        for (Pk10Cars cars : pk10Cars) {
            try {
                daoSession.getPk10CarsDao().insert(cars);
            } catch (Throwable throwable) {
                // a failing row is skipped so the rest still get inserted
            }
        }
    }

    public void deletePk10Car(Pk10Cars cars) {
        daoSession.getPk10CarsDao().delete(cars);
    }

    public void deleteAllPk10Cars() {
        daoSession.getPk10CarsDao().deleteAll();
    }

    public List<Pk10Cars> queryPk10Cars() {
        QueryBuilder<Pk10Cars> queryBuilder = daoSession.getPk10CarsDao().queryBuilder();
        // Sorted on Fulltime in descending order; when no rows exist, the caller gets an empty
        // list rather than null.
        List<Pk10Cars> list = queryBuilder.orderDesc(Pk10CarsDao.Properties.Fulltime).build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public Pk10Cars queryLastPk10Car() {
        QueryBuilder<Pk10Cars> queryBuilder = daoSession.getPk10CarsDao().queryBuilder();
        // The same descending order as queryPk10Cars, limited to one row, so this is the first
        // element that queryPk10Cars would return, or null if the table is empty.
        List<Pk10Cars> pk10Cars = queryBuilder.orderDesc(Pk10CarsDao.Properties.Fulltime).limit(1).build().list();
        if (pk10Cars != null && pk10Cars.size() != 0) {
            return pk10Cars.get(0);
        }
        return null;
    }


    //endregion


    //region PK10CarType


    public void addCarType(PK10CarType carType) {
        daoSession.getPK10CarTypeDao().insert(carType);
    }

    /**
     * Returns the first row in the table's natural order, or null if it is empty; addCarType does
     * not clear the table, so callers run deleteCarType first to keep one row.
     */
    public PK10CarType queryCarType() {
        List<PK10CarType> list = daoSession.getPK10CarTypeDao().queryBuilder().build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void deleteCarType() {
        daoSession.getPK10CarTypeDao().deleteAll();
    }

    //endregion


    //region PK10CarTypeSaved


    public void addCarTypeSaved(PK10CarTypeSaved carType) {
        daoSession.getPK10CarTypeSavedDao().insert(carType);
    }

    public PK10CarTypeSaved queryCarTypeSaved() {
        List<PK10CarTypeSaved> list = daoSession.getPK10CarTypeSavedDao().queryBuilder().build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void deleteCarTypeSaved() {
        daoSession.getPK10CarTypeSavedDao().deleteAll();
    }

    //endregion


    //region PK10CarNumber


    public void addPK10CarNumbers(List<PK10CarNumber> pk10CarNumbers) {
        // insertInTx writes the whole list in one transaction, so an exception rolls back the
        // entire batch, unlike addPk10Cars, which skips a bad row.
        daoSession.getPK10CarNumberDao().insertInTx(pk10CarNumbers);
    }

    public void deletePK10CarNumbers(String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<PK10CarNumber> queryBuilder = daoSession.getPK10CarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PK10CarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                PK10CarNumberDao.Properties.CarTypeCode.eq(carTypeCode)));
        DeleteQuery<PK10CarNumber> deleteQuery = queryBuilder.buildDelete();
        // Removes the rows in SQL without taking matching entities out of greenDAO's identity
        // cache, so objects loaded earlier are still held in memory.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }


    /**
     * Removes only rows of this code pair whose Fulltime is NULL, leaving the rows that carry a
     * time.
     */
    public void deleteNullPK10CarNumbers(String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<PK10CarNumber> queryBuilder = daoSession.getPK10CarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PK10CarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                PK10CarNumberDao.Properties.CarTypeCode.eq(carTypeCode), PK10CarNumberDao.Properties.Fulltime.isNull()));
        DeleteQuery<PK10CarNumber> deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes rows of this code pair whose Fulltime is less than or equal to the given value. For
     * example, with rows at t1, t2 and t3 and the value t2, only the t3 row is left.
     */
    public void deleteOldPK10CarNumbers(String carTypeInfoCode, String carTypeCode, String fulltime) {
        QueryBuilder<PK10CarNumber> queryBuilder = daoSession.getPK10CarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PK10CarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                PK10CarNumberDao.Properties.CarTypeCode.eq(carTypeCode), PK10CarNumberDao.Properties.Fulltime.le(fulltime)));
        DeleteQuery<PK10CarNumber> deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public void deleteAllPK10CarNumbers() {
        daoSession.getPK10CarNumberDao().deleteAll();
    }

    public List<PK10CarNumber> queryPK10CarNumbers(String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<PK10CarNumber> queryBuilder = daoSession.getPK10CarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PK10CarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                PK10CarNumberDao.Properties.CarTypeCode.eq(carTypeCode)));
        // Ascending Fulltime here, the opposite of queryLastPK10CarNumber, which takes the highest
        // value.
        queryBuilder.orderAsc(PK10CarNumberDao.Properties.Fulltime);
        return queryBuilder.build().list();
    }

    public PK10CarNumber queryLastPK10CarNumber(String carTypeInfoCode, String carTypeCode) {
        QueryBuilder<PK10CarNumber> queryBuilder = daoSession.getPK10CarNumberDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(PK10CarNumberDao.Properties.CarTypeInfoCode.eq(carTypeInfoCode),
                PK10CarNumberDao.Properties.CarTypeCode.eq(carTypeCode), PK10CarNumberDao.Properties.Fulltime.notEq("")));
        queryBuilder.orderDesc(PK10CarNumberDao.Properties.Fulltime);
        queryBuilder.limit(1);
        List<PK10CarNumber> list = queryBuilder.build().list();
        if (list == null || list.size() == 0) return null;
        return list.get(0);
    }

    //endregion


    //region PK10VipInfo
    public void addVipInfo(PK10VipInfo pk10VipInfo) {
        daoSession.getPK10VipInfoDao().insert(pk10VipInfo);
    }

    /**
     * Reads whatever row exists; VipInfoDao keeps the table to a single row by deleting before
     * each insert.
     */
    public PK10VipInfo queryVipInfo() {
        QueryBuilder<PK10VipInfo> queryBuilder = daoSession.getPK10VipInfoDao().queryBuilder();
        List<PK10VipInfo> list = queryBuilder.build().list();
        if (list == null || list.size() == 0) return null;
        return list.get(0);
    }

    public void deleteVipInfo() {
        daoSession.getPK10VipInfoDao().deleteAll();
    }

    //endregion

    //region DataAnalyseType


    public void addDataAnalyseType(DataAnalyseType dataAnalyseType) {
        // Clearing the table before the insert means that a table filled only through this method
        // holds at most one row. A null argument changes nothing.
        if (dataAnalyseType != null) {
            deleteAllDataAnalyseType();
            daoSession.getDataAnalyseTypeDao().insert(dataAnalyseType);
        }
    }

    public void deleteAllDataAnalyseType() {
        daoSession.getDataAnalyseTypeDao().deleteAll();
    }

    public DataAnalyseType queryDataAnalyseType() {
        QueryBuilder<DataAnalyseType> queryBuilder = daoSession.getDataAnalyseTypeDao().queryBuilder();
        List<DataAnalyseType> list = queryBuilder.build().list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }





    //endregion



    //region DataAnalyse

    public void addDataAnalyse(DataAnalyse dataAnalyse) {
        // Replaces any stored row that has the same info code, type code and description code, so
        // the table keeps one row per code triple.
        if (dataAnalyse != null) {
            deleteDataAnalyse(dataAnalyse);
            daoSession.getDataAnalyseDao().insert(dataAnalyse);
        }
    }

    /**
     * Expects a non-null argument, because it reads the three codes from it.
     */
    public void deleteDataAnalyse(DataAnalyse dataAnalyse) {
        deleteDataAnalyse(dataAnalyse.getDataAnalyseTypeInfoCode(), dataAnalyse.getDataAnalyseTypeCode(), dataAnalyse.getDataAnalyseDescCode());
    }

    public void deleteDataAnalyse(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        QueryBuilder<DataAnalyse> queryBuilder = daoSession.getDataAnalyseDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(DataAnalyseDao.Properties.DataAnalyseTypeInfoCode.eq(dataAnalyseTypeInfoCode),
                DataAnalyseDao.Properties.DataAnalyseTypeCode.eq(dataAnalyseTypeCode), DataAnalyseDao.Properties.DataAnalyseDescCode.eq(dataAnalyseDescCode)));
        DeleteQuery<DataAnalyse> deleteQuery = queryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches on all three codes; addDataAnalyse keeps one row per triple, so the first row of the
     * result is that stored entry, or null if none is stored.
     */
    public DataAnalyse queryDataAnalyse(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        QueryBuilder<DataAnalyse> queryBuilder = daoSession.getDataAnalyseDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(DataAnalyseDao.Properties.DataAnalyseTypeInfoCode.eq(dataAnalyseTypeInfoCode),
                DataAnalyseDao.Properties.DataAnalyseTypeCode.eq(dataAnalyseTypeCode), DataAnalyseDao.Properties.DataAnalyseDescCode.eq(dataAnalyseDescCode)));
        List<DataAnalyse> list = queryBuilder.build().list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    //endregion

}
