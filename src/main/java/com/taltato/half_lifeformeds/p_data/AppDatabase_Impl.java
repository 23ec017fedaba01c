/*
 * Builds the SQLite schema for the Day and HalfLife tables on first open, checks the stored tables
 * against the expected columns on every open, and runs any registered callbacks at each stage.
 * createOpenHelper wires these steps into the helper that the configured factory creates. The two
 * DAO getters each create their DAO at most once and share it. clearAllTables empties both tables
 * together.
 */
package com.taltato.half_lifeformeds.p_data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so a DAO written under the lock is seen by threads that take the unlocked fast
     * path in the getters.
     */
    private volatile DayDao dayDaoInstance;
    private volatile HalfLifeDao halfLifeDaoInstance;

    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the Day and HalfLife tables are tracked for changes; there are no shadow or view
        // tables.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"Day", "HalfLife"});
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 must stay equal to the target of MIGRATION_1_2; a file at version 1 is
        // migrated before the schema check runs.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(SupportSQLiteDatabase database) {
                // AUTOINCREMENT lets an insert with a null id get a fresh one; DayDao_Impl turns
                // id 0 into null for this.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dosage` REAL NOT NULL, `low` REAL NOT NULL, `high` REAL NOT NULL)");
                // The HalfLife id is a plain key with no autoincrement, so callers choose it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `HalfLife` (`id` INTEGER NOT NULL, `halfLife` REAL NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored in row 42 must equal the identity hash passed to RoomOpenHelper
                // below, which Room compares when it opens the file.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1457b21bcdf27f95c868a8d8619f8fe7')");
            }

            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only the two app tables are dropped; callbacks are then told that a destructive
                // migration happened.
                database.execSQL("DROP TABLE IF EXISTS `Day`");
                database.execSQL("DROP TABLE IF EXISTS `HalfLife`");
                // mCallbacks may be null, so every loop over it is guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int index = 0; index < size; ++index) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onDestructiveMigration(database);
                    }
                }

            }

            protected void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int index = 0; index < size; ++index) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onCreate(database);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored before the tracker and the callbacks run, so they see it.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int index = 0; index < size; ++index) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onOpen(database);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase database) {
            }

            public void onPostMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Checks that the on-disk tables match the expected schema
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap dayColumns = new HashMap(4);
                // Column arguments are name, SQL type, not-null flag, primary-key position,
                // default value and origin; id is the first primary-key column, and the other
                // columns are not part of the key.
                dayColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                dayColumns.put("dosage", new TableInfo.Column("dosage", "REAL", true, 0, null, 1));
                dayColumns.put("low", new TableInfo.Column("low", "REAL", true, 0, null, 1));
                dayColumns.put("high", new TableInfo.Column("high", "REAL", true, 0, null, 1));
                HashSet dayForeignKeys = new HashSet(0);
                HashSet dayIndices = new HashSet(0);
                // Any change to the Day columns must be made here, in createAllTables and in
                // DayDao_Impl, or opening fails.
                TableInfo expectedDay = new TableInfo("Day", dayColumns, dayForeignKeys, dayIndices);
                TableInfo existingDay = TableInfo.read(database, "Day");
                if (!expectedDay.equals(existingDay)) {
                    // A mismatch returns false with both table descriptions, and Room fails the
                    // open with this text.
                    return new RoomOpenHelper.ValidationResult(false, "Day(com.taltato.half_lifeformeds.p_data.Day).\n Expected:\n" + expectedDay + "\n" + " Found:\n" + existingDay);
                } else {
                    // HalfLife is checked only once Day matches, so the message names the first
                    // table that differs.
                    HashMap halfLifeColumns = new HashMap(2);
                    halfLifeColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    halfLifeColumns.put("halfLife", new TableInfo.Column("halfLife", "REAL", true, 0, null, 1));
                    HashSet halfLifeForeignKeys = new HashSet(0);
                    HashSet halfLifeIndices = new HashSet(0);
                    TableInfo expectedHalfLife = new TableInfo("HalfLife", halfLifeColumns, halfLifeForeignKeys, halfLifeIndices);
                    TableInfo existingHalfLife = TableInfo.read(database, "HalfLife");
                    if (!expectedHalfLife.equals(existingHalfLife)) {
                        return new RoomOpenHelper.ValidationResult(false, "HalfLife(com.taltato.half_lifeformeds.p_data.HalfLife).\n Expected:\n" + expectedHalfLife + "\n" + " Found:\n" + existingHalfLife);
                    } else {
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "1457b21bcdf27f95c868a8d8619f8fe7", "cd2eee3b2bc307cb986fd3ef79708cff");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The helper opens the file under the configured name and routes create, upgrade and open
        // events to the RoomOpenHelper above.
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in either leaves both tables
            // unchanged.
            beginTransaction();
            database.execSQL("DELETE FROM `Day`");
            database.execSQL("DELETE FROM `HalfLife`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DayDao dayDao() {
        // Fast path without the lock; the second null check inside synchronized stops two threads
        // from each creating a DAO.
        if (dayDaoInstance != null) {
            return dayDaoInstance;
        }
        synchronized (this) {
            if (dayDaoInstance == null) {
                dayDaoInstance = new DayDao_Impl(this);
            }
            return dayDaoInstance;
        }
    }

    @Override
    public HalfLifeDao halfLifeDao() {
        // Same double-checked creation as dayDao, here for the HalfLife DAO.
        if (halfLifeDaoInstance != null) {
            return halfLifeDaoInstance;
        }
        synchronized (this) {
            if (halfLifeDaoInstance == null) {
                halfLifeDaoInstance = new HalfLifeDao_Impl(this);
            }
            return halfLifeDaoInstance;
        }
    }
}
