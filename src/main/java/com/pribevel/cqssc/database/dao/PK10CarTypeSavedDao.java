/*
 * Maps PK10CarTypeSaved objects, each holding one carType string, to the single-column
 * t_cqssc_car_type_saved table, with no primary key. The class has the same shape as the other
 * one-column car type DAO but uses its own table name, so rows in the two tables stay separate.
 * Writes go through bindValues at parameter 1, and reads go through readEntity at cursor column
 * offset + 0.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.PK10CarTypeSaved;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PK10CarTypeSavedDao extends AbstractDao<PK10CarTypeSaved, Void> {

    /**
     * The SQL below repeats this name as a literal rather than using the constant, so both must
     * change together.
     */
    public static final String TABLENAME = "t_cqssc_car_type_saved";

    /**
     * Properties of entity PK10CarTypeSaved.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CarType = new Property(0, String.class, "carType", false, "CAR_TYPE");
    }

    public PK10CarTypeSavedDao(DaoConfig config) {
        super(config);
    }

    public PK10CarTypeSavedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no index or UNIQUE constraint on CAR_TYPE, duplicates are allowed and lookups by
        // car type scan the whole table.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cqssc_car_type_saved\" (" + //
                "\"CAR_TYPE\" TEXT);"); // 0: carType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cqssc_car_type_saved\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PK10CarTypeSaved entity) {
        // Bindings are cleared before each entity so that a null carType is written as NULL rather
        // than a leftover value.
        stmt.clearBindings();

        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(1, carType);
        }
    }

    /**
     * Keep this overload in step with the DatabaseStatement one; each serves a different statement
     * type for the same write.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PK10CarTypeSaved entity) {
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
    public PK10CarTypeSaved readEntity(Cursor cursor, int offset) {
        // Reads column offset + 0, so with offset 2 the car type comes from column 2; NULL maps to
        // null.
        PK10CarTypeSaved entity = new PK10CarTypeSaved( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // carType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PK10CarTypeSaved entity, int offset) {
        entity.setCarType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final Void updateKeyAfterInsert(PK10CarTypeSaved entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PK10CarTypeSaved entity) {
        return null;
    }

    @Override
    public boolean hasKey(PK10CarTypeSaved entity) {
        // Returns false for every entity because the table has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
