/*
 * Maps VipListBean objects to rows of the SQLite table t_vip_list through greenDAO's AbstractDao,
 * keyed by the long _id column. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into an insert or update statement, and readKey and the readEntity
 * overloads read a cursor row back, all in the column order fixed by Properties. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity so later updates and deletes can find
 * the row.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.VipListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_vip_list".
*/
public class VipListBeanDao extends AbstractDao<VipListBean, Long> {

    public static final String TABLENAME = "t_vip_list";

    /**
     * Properties of entity VipListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable, the bind indexes 1 to 6
         * (ordinal plus one) and the cursor offsets in readEntity; changing one of these means
         * changing all of them.
         */
        public final static Property ID = new Property(0, long.class, "ID", true, "_id");
        public final static Property Viptypeno = new Property(1, int.class, "viptypeno", false, "VIPTYPENO");
        public final static Property Viptypename = new Property(2, String.class, "viptypename", false, "VIPTYPENAME");
        public final static Property Viptypeprice = new Property(3, float.class, "viptypeprice", false, "VIPTYPEPRICE");
        public final static Property Viptypecurrentprice = new Property(4, float.class, "viptypecurrentprice", false, "VIPTYPECURRENTPRICE");
        public final static Property Viptime = new Property(5, int.class, "viptime", false, "VIPTIME");
    }


    public VipListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "t_vip_list" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_vip_list\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: ID
                "\"VIPTYPENO\" INTEGER NOT NULL ," + // 1: viptypeno
                "\"VIPTYPENAME\" TEXT," + // 2: viptypename
                "\"VIPTYPEPRICE\" REAL NOT NULL ," + // 3: viptypeprice
                "\"VIPTYPECURRENTPRICE\" REAL NOT NULL ," + // 4: viptypecurrentprice
                "\"VIPTIME\" INTEGER NOT NULL );"); // 5: viptime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_vip_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipListBean entity) {
        // The statement is reused across entities, so clearing first matters: without it, a null
        // viptypename would leave the previous entity's name bound at index 3.
        stmt.clearBindings();
        // The ID is always bound, so the row takes the entity's own id rather than one chosen by
        // AUTOINCREMENT.
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getViptypeno());
 
        String viptypename = entity.getViptypename();
        // An unbound parameter is stored as NULL; VIPTYPENAME is the only column that allows NULL.
        if (viptypename != null) {
            stmt.bindString(3, viptypename);
        }
        stmt.bindDouble(4, entity.getViptypeprice());
        stmt.bindDouble(5, entity.getViptypecurrentprice());
        stmt.bindLong(6, entity.getViptime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipListBean entity) {
        // Performs the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getViptypeno());
 
        String viptypename = entity.getViptypename();
        if (viptypename != null) {
            stmt.bindString(3, viptypename);
        }
        stmt.bindDouble(4, entity.getViptypeprice());
        stmt.bindDouble(5, entity.getViptypecurrentprice());
        stmt.bindLong(6, entity.getViptime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, _id, counted from offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipListBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's six columns begin in the cursor, so they can follow other
        // columns in a joined query; the isNull check mirrors the unbound null in bindValues.
        VipListBean entity = new VipListBean( //
            cursor.getLong(offset + 0), // ID
            cursor.getInt(offset + 1), // viptypeno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // viptypename
            cursor.getFloat(offset + 3), // viptypeprice
            cursor.getFloat(offset + 4), // viptypecurrentprice
            cursor.getInt(offset + 5) // viptime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipListBean entity, int offset) {
        // Refills an existing bean in place from the same offsets, so no new object is allocated.
        entity.setID(cursor.getLong(offset + 0));
        entity.setViptypeno(cursor.getInt(offset + 1));
        entity.setViptypename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setViptypeprice(cursor.getFloat(offset + 3));
        entity.setViptypecurrentprice(cursor.getFloat(offset + 4));
        entity.setViptime(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipListBean entity, long rowId) {
        // rowId is the SQLite rowid of the inserted row, which is the same value as _id because
        // _id is an INTEGER PRIMARY KEY.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VipListBean entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipListBean entity) {
        // Every call throws, so callers of this DAO must not use hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}
