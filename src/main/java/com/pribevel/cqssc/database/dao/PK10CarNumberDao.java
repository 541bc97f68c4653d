/*
 * Maps PK10CarNumber objects to rows of the t_cqssc_car_number table through greenDAO's
 * AbstractDao, with no primary key. createTable and dropTable manage the schema. bindValues copies
 * an entity's seven string fields into statement parameters for writes, and the two readEntity
 * methods turn a cursor row back into an entity. Four things describe one shared column order: the
 * Properties ordinals, the column order in createTable, the bind indexes (ordinal plus one) and
 * the cursor offsets. A column that is added or moved must change in all four places.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.PK10CarNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PK10CarNumberDao extends AbstractDao<PK10CarNumber, Void> {

    /**
     * createTable and dropTable repeat this name as a string literal instead of using the
     * constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "t_cqssc_car_number";

    /**
     * Properties of entity PK10CarNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here maps to bind index 1 and to cursor column offset + 0, and every property
         * below follows the same rule. The last argument is the column name used in the SQL.
         */
        public final static Property CarTypeInfoCode = new Property(0, String.class, "carTypeInfoCode", false, "CAR_TYPE_INFO_CODE");
        public final static Property Termnumber = new Property(1, String.class, "termnumber", false, "TERMNUMBER");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Fulltime = new Property(3, String.class, "fulltime", false, "FULLTIME");
        public final static Property CarTypeCode = new Property(4, String.class, "carTypeCode", false, "CAR_TYPE_CODE");
        public final static Property CarNumber = new Property(5, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property Cars = new Property(6, String.class, "cars", false, "CARS");
    }

    public PK10CarNumberDao(DaoConfig config) {
        super(config);
    }

    public PK10CarNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both index statements. With ifNotExists true,
        // calling this on an existing schema changes nothing; with false, any existing table or
        // index makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_cqssc_car_number\" (" + //
                "\"CAR_TYPE_INFO_CODE\" TEXT," + // 0: carTypeInfoCode
                "\"TERMNUMBER\" TEXT," + // 1: termnumber
                "\"TIME\" TEXT," + // 2: time
                "\"FULLTIME\" TEXT," + // 3: fulltime
                "\"CAR_TYPE_CODE\" TEXT," + // 4: carTypeCode
                "\"CAR_NUMBER\" TEXT," + // 5: carNumber
                "\"CARS\" TEXT);"); // 6: cars

        // CAR_TYPE_INFO_CODE is the leading column, so this index can serve lookups on that column
        // alone or on both columns, but not on CAR_TYPE_CODE alone.
        db.execSQL("CREATE INDEX "
                + constraint + "t_cqssc_car_number_carTypeInfoCode_index ON \"t_cqssc_car_number\" (\"CAR_TYPE_INFO_CODE\" ASC,\"CAR_TYPE_CODE\" ASC);");

        db.execSQL("CREATE INDEX "
                + constraint + "t_cqssc_car_number_fulltime_index ON \"t_cqssc_car_number\" (\"FULLTIME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cqssc_car_number\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PK10CarNumber entity) {
        // A compiled statement may be reused across entities, so the bindings are cleared first. A
        // null field is then skipped and stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(1, carTypeInfoCode);
        }

        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(2, termnumber);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        // fulltime has ordinal 3, so it binds at index 4. The same ordinal-plus-one rule gives
        // every index in this method.
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(4, fulltime);
        }

        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(5, carTypeCode);
        }

        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(6, carNumber);
        }

        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(7, cars);
        }
    }

    /**
     * Writes the same bindings as the DatabaseStatement overload, but to a raw Android
     * SQLiteStatement. The two overloads must change together, or the two write paths will store
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PK10CarNumber entity) {
        stmt.clearBindings();

        String carTypeInfoCode = entity.getCarTypeInfoCode();
        if (carTypeInfoCode != null) {
            stmt.bindString(1, carTypeInfoCode);
        }

        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(2, termnumber);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(4, fulltime);
        }

        String carTypeCode = entity.getCarTypeCode();
        if (carTypeCode != null) {
            stmt.bindString(5, carTypeCode);
        }

        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(6, carNumber);
        }

        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(7, cars);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read, and the key type is Void.
        return null;
    }

    @Override
    public PK10CarNumber readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the entity can sit anywhere in a wider
        // cursor row; with offset 3, termnumber comes from column 4. A NULL column becomes a null
        // field.
        PK10CarNumber entity = new PK10CarNumber( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // carTypeInfoCode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // termnumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fulltime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // carTypeCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carNumber
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cars
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PK10CarNumber entity, int offset) {
        // Fills an existing instance instead of creating a new one, using the same offsets as the
        // constructor form above.
        entity.setCarTypeInfoCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTermnumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFulltime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarTypeCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCars(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * The row id from the insert is discarded because the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PK10CarNumber entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PK10CarNumber entity) {
        return null;
    }

    @Override
    public boolean hasKey(PK10CarNumber entity) {
        // Returns false for every entity, matching getKey returning null, so no entity of this
        // type ever has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
