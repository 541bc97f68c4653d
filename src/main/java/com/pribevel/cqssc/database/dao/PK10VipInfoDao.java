/*
 * Maps PK10VipInfo objects to the t_cqssc_vip_info table through greenDAO's AbstractDao, with no
 * primary key. Each row holds a boolean flag stored as an integer, plus three nullable strings.
 * bindValues writes the flag as 1 or 0 followed by the strings at indexes 2 to 4, and readEntity
 * rebuilds the object from a cursor by reading the same column order at the given offset. The
 * Properties ordinals, table columns, bind indexes and cursor offsets must stay aligned.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.PK10VipInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PK10VipInfoDao extends AbstractDao<PK10VipInfo, Void> {

    public static final String TABLENAME = "t_cqssc_vip_info";

    /**
     * Properties of entity PK10VipInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * vip is a primitive boolean, unlike the string properties, which is why its column is NOT
         * NULL and it is never null-checked when bound or read.
         */
        public final static Property Vip = new Property(0, boolean.class, "vip", false, "VIP");
        public final static Property Starttime = new Property(1, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(2, String.class, "endtime", false, "ENDTIME");
        public final static Property Vipname = new Property(3, String.class, "vipname", false, "VIPNAME");
    }


    public PK10VipInfoDao(DaoConfig config) {
        super(config);
    }

    public PK10VipInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VIP is NOT NULL and every insert binds it, so the constraint holds for rows written
        // through this class.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cqssc_vip_info\" (" + //
                "\"VIP\" INTEGER NOT NULL ," + // 0: vip
                "\"STARTTIME\" TEXT," + // 1: starttime
                "\"ENDTIME\" TEXT," + // 2: endtime
                "\"VIPNAME\" TEXT);"); // 3: vipname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cqssc_vip_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PK10VipInfo entity) {
        stmt.clearBindings();
        // Binds true as 1 and false as 0, unconditionally, since a primitive cannot be null.
        stmt.bindLong(1, entity.getVip() ? 1L: 0L);

        // The string fields start at index 2 because index 1 is taken by vip; each one is skipped
        // when null, so it is stored as NULL.
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(3, endtime);
        }

        String vipname = entity.getVipname();
        if (vipname != null) {
            stmt.bindString(4, vipname);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the boolean encoding and
     * the indexes must match in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PK10VipInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVip() ? 1L: 0L);

        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }

        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(3, endtime);
        }

        String vipname = entity.getVipname();
        if (vipname != null) {
            stmt.bindString(4, vipname);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PK10VipInfo readEntity(Cursor cursor, int offset) {
        PK10VipInfo entity = new PK10VipInfo( //
                cursor.getShort(offset + 0) != 0, // vip
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // starttime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endtime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // vipname
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PK10VipInfo entity, int offset) {
        // Uses the same nonzero rule as the constructor form, so a row read either way yields the
        // same flag.
        entity.setVip(cursor.getShort(offset + 0) != 0);
        entity.setStarttime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVipname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The insert row id is not kept, because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(PK10VipInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PK10VipInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(PK10VipInfo entity) {
        // Returns false for every entity, so none of these rows is tracked by key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
