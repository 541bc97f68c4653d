/*
 * Maps PK10CarType objects, each holding a single carType string, to the one-column
 * t_cqssc_car_type table, with no primary key. createTable and dropTable manage the schema,
 * bindValues writes the string as parameter 1, and readEntity reads it back from cursor column
 * offset + 0.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.PK10CarType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PK10CarTypeDao extends AbstractDao<PK10CarType, Void> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must also edit those
     * SQL strings.
     */
    public static final String TABLENAME = "t_cqssc_car_type";

    /**
     * Properties of entity PK10CarType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CarType = new Property(0, String.class, "carType", false, "CAR_TYPE");
    }

    public PK10CarTypeDao(DaoConfig config) {
        super(config);
    }

    public PK10CarTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no index and no UNIQUE constraint, so the same car type can be stored in any
        // number of rows.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cqssc_car_type\" (" + //
                "\"CAR_TYPE\" TEXT);"); // 0: carType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cqssc_car_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PK10CarType entity) {
        // Clearing first means a null carType is stored as NULL rather than the value bound for
        // the previous entity on a reused statement.
        stmt.clearBindings();

        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(1, carType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PK10CarType entity) {
        stmt.clearBindings();

        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(1, carType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PK10CarType readEntity(Cursor cursor, int offset) {
        // The offset lets this row sit after other columns in a joined cursor; a NULL column gives
        // a null carType.
        PK10CarType entity = new PK10CarType( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // carType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PK10CarType entity, int offset) {
        entity.setCarType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * No key exists, so the insert row id is not written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(PK10CarType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PK10CarType entity) {
        return null;
    }

    @Override
    public boolean hasKey(PK10CarType entity) {
        // Returns false in every case, and getKey returns null, so entities here are never
        // identified by key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
