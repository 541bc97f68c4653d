/*
 * Sets up the greenDAO database for eight entity tables. The static methods create or drop every
 * table through its DAO. The constructor registers the same DAO classes so that sessions get their
 * configs. DevOpenHelper opens the file, builds the tables on first open and rebuilds them when
 * SCHEMA_VERSION changes. newDevSession ties these steps together into a ready session.
 */
package com.pribevel.cqssc.database.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the entities DaoSession holds: creates and drops their tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper's onUpgrade run on existing installs, which drops every
     * table and its rows before recreating them.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity needs its DAO added here, in dropAllTables and in the constructor;
        // otherwise its table or its session config is missing.
        DataAnalyseDao.createTable(db, ifNotExists);
        DataAnalyseTypeDao.createTable(db, ifNotExists);
        PK10CarNumberDao.createTable(db, ifNotExists);
        Pk10CarsDao.createTable(db, ifNotExists);
        PK10CarTypeDao.createTable(db, ifNotExists);
        PK10CarTypeSavedDao.createTable(db, ifNotExists);
        PK10VipInfoDao.createTable(db, ifNotExists);
        VipListBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DataAnalyseDao.dropTable(db, ifExists);
        DataAnalyseTypeDao.dropTable(db, ifExists);
        PK10CarNumberDao.dropTable(db, ifExists);
        Pk10CarsDao.dropTable(db, ifExists);
        PK10CarTypeDao.dropTable(db, ifExists);
        PK10CarTypeSavedDao.dropTable(db, ifExists);
        PK10VipInfoDao.dropTable(db, ifExists);
        VipListBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database of that name, dropping and recreating its tables on a schema change.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or onUpgrade as needed, so the tables
        // exist before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a config in daoConfigMap, and every session built by this
        // master receives that map.
        registerDaoClass(DataAnalyseDao.class);
        registerDaoClass(DataAnalyseTypeDao.class);
        registerDaoClass(PK10CarNumberDao.class);
        registerDaoClass(Pk10CarsDao.class);
        registerDaoClass(PK10CarTypeDao.class);
        registerDaoClass(PK10CarTypeSavedDao.class);
        registerDaoClass(PK10VipInfoDao.class);
        registerDaoClass(VipListBeanDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, a session hands back the same entity object for the
        // same key for as long as the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; a schema change drops and recreates them. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the drop skip tables that are absent. The old and new version
            // numbers are ignored, so every upgrade loses all stored rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
