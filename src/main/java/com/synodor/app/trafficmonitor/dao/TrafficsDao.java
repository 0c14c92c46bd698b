/*
 * Maps Traffics entities to rows of the TRAFFICS SQLite table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates and loads rows. createTable and dropTable issue the
 * table DDL. The two bindValues variants write an entity's fields into statement parameters 1 to 9
 * in column order, and readKey and readEntity read them back from a cursor starting at a given
 * offset. Column positions must stay aligned across the Properties ordinals, the CREATE TABLE
 * column order, the bind indices (ordinal plus one) and the cursor offsets. Booleans are stored as
 * INTEGER 1 or 0, and every column may hold NULL.
 */
package com.synodor.app.trafficmonitor.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TRAFFICS".
 */
public class TrafficsDao extends AbstractDao<Traffics, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable below.
     */
    public static final String TABLENAME = "TRAFFICS";

    /**
     * Properties of entity Traffics.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged by the true argument and stored in the column
         * "_id". Each ordinal equals the column's position in the table and its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProcessName = new Property(1, String.class, "processName", false, "PROCESS_NAME");
        public final static Property MeasureTime = new Property(2, Long.class, "measureTime", false, "MEASURE_TIME");
        public final static Property RxBytes = new Property(3, Long.class, "rxBytes", false, "RX_BYTES");
        public final static Property TxBytes = new Property(4, Long.class, "txBytes", false, "TX_BYTES");
        public final static Property MobileRxBytes = new Property(5, Long.class, "mobileRxBytes", false, "MOBILE_RX_BYTES");
        public final static Property MobileTxBytes = new Property(6, Long.class, "mobileTxBytes", false, "MOBILE_TX_BYTES");
        /**
         * Boolean properties live in INTEGER columns; bindValues writes 1 or 0 and readEntity
         * turns any nonzero value back into true.
         */
        public final static Property CompressedFirstTime = new Property(7, Boolean.class, "compressedFirstTime", false, "COMPRESSED_FIRST_TIME");
        public final static Property CompressedSecondTime = new Property(8, Boolean.class, "compressedSecondTime", false, "COMPRESSED_SECOND_TIME");
    }


    public TrafficsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only pass the config on to AbstractDao; this one also links the DAO to a
     * DaoSession.
     */
    public TrafficsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the call can be repeated against a database that already has the
        // table without SQLite raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a row with a NULL id makes
        // SQLite assign a new id, and ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAFFICS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROCESS_NAME\" TEXT," + // 1: processName
                "\"MEASURE_TIME\" INTEGER," + // 2: measureTime
                "\"RX_BYTES\" INTEGER," + // 3: rxBytes
                "\"TX_BYTES\" INTEGER," + // 4: txBytes
                "\"MOBILE_RX_BYTES\" INTEGER," + // 5: mobileRxBytes
                "\"MOBILE_TX_BYTES\" INTEGER," + // 6: mobileTxBytes
                "\"COMPRESSED_FIRST_TIME\" INTEGER," + // 7: compressedFirstTime
                "\"COMPRESSED_SECOND_TIME\" INTEGER);"); // 8: compressedSecondTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAFFICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Traffics entity) {
        // Clearing first resets every parameter to NULL, so a null field that is skipped below is
        // written as NULL rather than the value left over from the previous entity when the
        // statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one. A
            // null id leaves _id unbound, and SQLite then assigns the key.
            stmt.bindLong(1, id);
        }

        String processName = entity.getProcessName();
        if (processName != null) {
            stmt.bindString(2, processName);
        }

        Long measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(3, measureTime);
        }

        Long rxBytes = entity.getRxBytes();
        if (rxBytes != null) {
            stmt.bindLong(4, rxBytes);
        }

        Long txBytes = entity.getTxBytes();
        if (txBytes != null) {
            stmt.bindLong(5, txBytes);
        }

        Long mobileRxBytes = entity.getMobileRxBytes();
        if (mobileRxBytes != null) {
            stmt.bindLong(6, mobileRxBytes);
        }

        Long mobileTxBytes = entity.getMobileTxBytes();
        if (mobileTxBytes != null) {
            stmt.bindLong(7, mobileTxBytes);
        }

        Boolean compressedFirstTime = entity.getCompressedFirstTime();
        if (compressedFirstTime != null) {
            // true is stored as 1 and false as 0, while null leaves the column NULL, so all three
            // states survive a round trip.
            stmt.bindLong(8, compressedFirstTime ? 1L : 0L);
        }

        Boolean compressedSecondTime = entity.getCompressedSecondTime();
        if (compressedSecondTime != null) {
            stmt.bindLong(9, compressedSecondTime ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Traffics entity) {
        // Same field-to-parameter mapping as the SQLiteStatement variant, written against
        // greenDAO's Database abstraction; a column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String processName = entity.getProcessName();
        if (processName != null) {
            stmt.bindString(2, processName);
        }

        Long measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(3, measureTime);
        }

        Long rxBytes = entity.getRxBytes();
        if (rxBytes != null) {
            stmt.bindLong(4, rxBytes);
        }

        Long txBytes = entity.getTxBytes();
        if (txBytes != null) {
            stmt.bindLong(5, txBytes);
        }

        Long mobileRxBytes = entity.getMobileRxBytes();
        if (mobileRxBytes != null) {
            stmt.bindLong(6, mobileRxBytes);
        }

        Long mobileTxBytes = entity.getMobileTxBytes();
        if (mobileTxBytes != null) {
            stmt.bindLong(7, mobileTxBytes);
        }

        Boolean compressedFirstTime = entity.getCompressedFirstTime();
        if (compressedFirstTime != null) {
            stmt.bindLong(8, compressedFirstTime ? 1L : 0L);
        }

        Boolean compressedSecondTime = entity.getCompressedSecondTime();
        if (compressedSecondTime != null) {
            stmt.bindLong(9, compressedSecondTime ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. The offset lets the block start later
        // in a wider cursor; for example, with offset 3 the id is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Traffics readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 8 and must match the Traffics constructor's parameter
        // order. Each NULL column becomes null, and the two flags are read as a short and become
        // true for any nonzero value.
        Traffics entity = new Traffics(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // processName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // measureTime
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // rxBytes
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // txBytes
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // mobileRxBytes
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mobileTxBytes
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // compressedFirstTime
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // compressedSecondTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Traffics entity, int offset) {
        // Overwrites every field of an existing instance in place instead of allocating a new one,
        // using the same column mapping as the constructor-based variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProcessName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeasureTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRxBytes(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTxBytes(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMobileRxBytes(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMobileTxBytes(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCompressedFirstTime(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCompressedSecondTime(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Traffics entity, long rowId) {
        // Copies the rowid that SQLite returned into the entity so later updates and deletes can
        // find the row; for an INTEGER PRIMARY KEY column the rowid is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Traffics entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Traffics entity) {
        // Unlike getKey, this dereferences the entity directly, so it requires a non-null
        // argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that a loaded entity may be written back with an
        // update.
        return true;
    }

}
