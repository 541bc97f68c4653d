/*
 * Applies the same keyless greenDAO mapping as DataAnalyseDao to the one-column table
 * t_pk10_data_analyse_type, which holds DataAnalyseType values and has no index. Bind slot 1 and
 * cursor offset 0 carry the single text value, and null maps to SQL NULL in both directions. The
 * key methods return null or false because the entity has no primary key.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.DataAnalyseType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_pk10_data_analyse_type".
 */
public class DataAnalyseTypeDao extends AbstractDao<DataAnalyseType, Void> {

    public static final String TABLENAME = "t_pk10_data_analyse_type";

    /**
     * Properties of entity DataAnalyseType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with bind slot 1 and cursor offset 0; the column name is what
         * QueryBuilder conditions refer to, and false means it is not a primary key.
         */
        public final static Property DataAnalyseType = new Property(0, String.class, "dataAnalyseType", false, "DATA_ANALYSE_TYPE");
    }

    public DataAnalyseTypeDao(DaoConfig config) {
        super(config);
    }
    
    public DataAnalyseTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeat creation a no-op; without it a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_pk10_data_analyse_type\" (" + //
                "\"DATA_ANALYSE_TYPE\" TEXT);"); // 0: dataAnalyseType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS stops an error when the table has already been removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_pk10_data_analyse_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAnalyseType entity) {
        // Clears the reused statement so that a null value is stored as NULL instead of the
        // previous entity's text.
        stmt.clearBindings();
 
        String dataAnalyseType = entity.getDataAnalyseType();
        if (dataAnalyseType != null) {
            stmt.bindString(1, dataAnalyseType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAnalyseType entity) {
        stmt.clearBindings();
 
        String dataAnalyseType = entity.getDataAnalyseType();
        if (dataAnalyseType != null) {
            stmt.bindString(1, dataAnalyseType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so this always returns null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DataAnalyseType readEntity(Cursor cursor, int offset) {
        // Maps a SQL NULL at the offset to a Java null rather than calling getString on it.
        DataAnalyseType entity = new DataAnalyseType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // dataAnalyseType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataAnalyseType entity, int offset) {
        // Refreshes an existing bean in place from the same offset the constructor path uses.
        entity.setDataAnalyseType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DataAnalyseType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DataAnalyseType entity) {
        // No entity has a key, so this returns null for every bean.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DataAnalyseType entity) {
        // This is always false, so no bean is treated as keyed.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
