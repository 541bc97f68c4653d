/*
 * Maps Pk10Cars objects to the t_cqssc_cars table through greenDAO's AbstractDao, with no primary
 * key but with a UNIQUE constraint on FULLTIME. createTable builds the table plus indexes on
 * TERMNUMBER and FULLTIME, and dropTable removes the table. bindValues writes the four string
 * fields at indexes 1 to 4, and the readEntity methods read them back at offset + 0 to offset + 3.
 * Because fulltime must be unique, an insert that repeats an existing fulltime fails at the
 * database level, so callers must expect a constraint error on duplicate writes.
 */
package com.pribevel.cqssc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevel.cqssc.database.bean.Pk10Cars;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class Pk10CarsDao extends AbstractDao<Pk10Cars, Void> {

    /**
     * createTable and dropTable use this name as a literal, so a rename must edit those strings
     * too.
     */
    public static final String TABLENAME = "t_cqssc_cars";

    /**
     * Properties of entity Pk10Cars.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cars = new Property(0, String.class, "cars", false, "CARS");
        public final static Property Termnumber = new Property(1, String.class, "termnumber", false, "TERMNUMBER");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * fulltime is the only column with a constraint: the table declares it UNIQUE.
         */
        public final static Property Fulltime = new Property(3, String.class, "fulltime", false, "FULLTIME");
    }


    public Pk10CarsDao(DaoConfig config) {
        super(config);
    }

    public Pk10CarsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A second row with the same non-null FULLTIME is rejected. SQLite still allows any number
        // of rows whose FULLTIME is NULL, because NULLs are not equal to each other under UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cqssc_cars\" (" + //
                "\"CARS\" TEXT," + // 0: cars
                "\"TERMNUMBER\" TEXT," + // 1: termnumber
                "\"TIME\" TEXT," + // 2: time
                "\"FULLTIME\" TEXT UNIQUE );"); // 3: fulltime

        // The IF NOT EXISTS prefix applies here too, so re-running createTable with ifNotExists
        // true leaves this index alone.
        db.execSQL("CREATE INDEX "
                + constraint + "t_cqssc_cars_termnumber_index ON \"t_cqssc_cars\" (\"TERMNUMBER\" ASC);");

        db.execSQL("CREATE INDEX "
                + constraint + "t_cqssc_cars_fulltime_index ON \"t_cqssc_cars\" (\"FULLTIME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cqssc_cars\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pk10Cars entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's values
        // into fields that are null now.
        stmt.clearBindings();

        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(1, cars);
        }

        String termnumber = entity.getTermnumber();
        if (termnumber != null) {
            stmt.bindString(2, termnumber);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        // A null fulltime is left unbound, so it is stored as NULL and never clashes with the
        // UNIQUE constraint; two entities with the same non-null fulltime do clash.
        String fulltime = entity.getFulltime();
        if (fulltime != null) {
            stmt.bindString(4, fulltime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the index order
     * 1 to 4 must stay the same in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Pk10Cars entity) {
        stmt.clearBindings();

        String cars = entity.getCars();
        if (cars != null) {
            stmt.bindString(1, cars);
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
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Pk10Cars readEntity(Cursor cursor, int offset) {
        // Reads the four columns at offset + 0 to offset + 3; with offset 2, fulltime comes from
        // column 5. NULL columns become null fields.
        Pk10Cars entity = new Pk10Cars( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cars
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // termnumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fulltime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Pk10Cars entity, int offset) {
        // Overwrites every field of the given instance, including with null, so no value from
        // before survives the read.
        entity.setCars(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTermnumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFulltime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The row id is dropped because there is no key field; the UNIQUE fulltime is the only per-row
     * identifier the table enforces.
     */
    @Override
    protected final Void updateKeyAfterInsert(Pk10Cars entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(Pk10Cars entity) {
        return null;
    }

    @Override
    public boolean hasKey(Pk10Cars entity) {
        // Returns false for every entity, since getKey returns null and the table has no key
        // column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
