/*
 * Maps DataAnalyse beans to the keyless table t_pk10_data_analyse through greenDAO. createTable
 * and dropTable manage the schema. bindValues writes the four bean fields to statement slots 1 to
 * 4 in column order, and the readEntity overloads read them back from cursor offsets 0 to 3. The
 * key type is Void, so the key methods return null or false and no row can be addressed by a key.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.DataAnalyse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_pk10_data_analyse".
 */
public class DataAnalyseDao extends AbstractDao<DataAnalyse, Void> {

    public static final String TABLENAME = "t_pk10_data_analyse";

    /**
     * Properties of entity DataAnalyse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind slot 1, and false marks the column as not a
         * primary key. Ordinals, column names and createTable's column order must stay aligned.
         */
        public final static Property DataAnalyseTypeInfoCode = new Property(0, String.class, "dataAnalyseTypeInfoCode", false, "DATA_ANALYSE_TYPE_INFO_CODE");
        public final static Property DataAnalyseTypeCode = new Property(1, String.class, "dataAnalyseTypeCode", false, "DATA_ANALYSE_TYPE_CODE");
        public final static Property DataAnalyseDescCode = new Property(2, String.class, "dataAnalyseDescCode", false, "DATA_ANALYSE_DESC_CODE");
        public final static Property DataAnalyse = new Property(3, String.class, "dataAnalyse", false, "DATA_ANALYSE");
    }

    public DataAnalyseDao(DaoConfig config) {
        super(config);
    }
    
    public DataAnalyseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements gain IF NOT EXISTS, so
        // calling again on an existing schema does nothing. With it false, a second call fails
        // with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_pk10_data_analyse\" (" + //
                "\"DATA_ANALYSE_TYPE_INFO_CODE\" TEXT," + // 0: dataAnalyseTypeInfoCode
                "\"DATA_ANALYSE_TYPE_CODE\" TEXT," + // 1: dataAnalyseTypeCode
                "\"DATA_ANALYSE_DESC_CODE\" TEXT," + // 2: dataAnalyseDescCode
                "\"DATA_ANALYSE\" TEXT);"); // 3: dataAnalyse
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "t_pk10_data_analyse_index " +
                "ON \"t_pk10_data_analyse\"" +
                " (\"DATA_ANALYSE_TYPE_INFO_CODE\" ASC" +
                ",\"DATA_ANALYSE_TYPE_CODE\" ASC" +
                ",\"DATA_ANALYSE_DESC_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS this throws when the table is absent; SQLite drops the table's index
        // along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_pk10_data_analyse\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataAnalyse entity) {
        // Statements are reused between entities, so bindings are cleared first. Otherwise a null
        // field would keep the previous entity's value: inserting (a,b,c,d) and then (a,b,null,d)
        // would store c again.
        stmt.clearBindings();
 
        // A null field is simply not bound, which leaves its slot NULL after the clear above.
        String dataAnalyseTypeInfoCode = entity.getDataAnalyseTypeInfoCode();
        if (dataAnalyseTypeInfoCode != null) {
            stmt.bindString(1, dataAnalyseTypeInfoCode);
        }
 
        String dataAnalyseTypeCode = entity.getDataAnalyseTypeCode();
        if (dataAnalyseTypeCode != null) {
            stmt.bindString(2, dataAnalyseTypeCode);
        }
 
        String dataAnalyseDescCode = entity.getDataAnalyseDescCode();
        if (dataAnalyseDescCode != null) {
            stmt.bindString(3, dataAnalyseDescCode);
        }
 
        String dataAnalyse = entity.getDataAnalyse();
        if (dataAnalyse != null) {
            stmt.bindString(4, dataAnalyse);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataAnalyse entity) {
        stmt.clearBindings();
 
        String dataAnalyseTypeInfoCode = entity.getDataAnalyseTypeInfoCode();
        if (dataAnalyseTypeInfoCode != null) {
            stmt.bindString(1, dataAnalyseTypeInfoCode);
        }
 
        String dataAnalyseTypeCode = entity.getDataAnalyseTypeCode();
        if (dataAnalyseTypeCode != null) {
            stmt.bindString(2, dataAnalyseTypeCode);
        }
 
        String dataAnalyseDescCode = entity.getDataAnalyseDescCode();
        if (dataAnalyseDescCode != null) {
            stmt.bindString(3, dataAnalyseDescCode);
        }
 
        String dataAnalyse = entity.getDataAnalyse();
        if (dataAnalyse != null) {
            stmt.bindString(4, dataAnalyse);
        }
    }

    /**
     * The table has no key column, so there is nothing to read and every call returns null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DataAnalyse readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. The isNull checks
        // turn SQL NULL into Java null rather than relying on getString.
        DataAnalyse entity = new DataAnalyse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dataAnalyseTypeInfoCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataAnalyseTypeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataAnalyseDescCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // dataAnalyse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataAnalyse entity, int offset) {
        // Overwrites all four fields of an existing bean in place, using the same offsets as the
        // constructor path.
        entity.setDataAnalyseTypeInfoCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataAnalyseTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataAnalyseDescCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataAnalyse(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DataAnalyse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DataAnalyse entity) {
        // Every entity reports a null key, and updateKeyAfterInsert returns null, so the rowId
        // from an insert is never stored in the bean.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DataAnalyse entity) {
        // This is always false, so no bean is ever treated as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
