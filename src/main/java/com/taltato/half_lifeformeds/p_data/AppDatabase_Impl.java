package com.taltato.half_lifeformeds.p_data;

import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The 2 passed to the helper below matches the target version of MIGRATION_1_2.
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile DayDao dayDaoInstance;
    private volatile HalfLifeDao halfLifeDaoInstance;

    protected androidx.room.g f() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new androidx.room.g(this, shadowTables, viewTables, new String[]{"Day", "HalfLife"});
    }

    protected a.m.a.c g(androidx.room.a_2 configuration) {
        l openHelper = new l(configuration, new l.a_2(2) {
            public void a(a.m.a.b_2 database) {
                // Day ids autoincrement, so a Day inserted with id 0 gets a fresh id. HalfLife ids
                // always come from the caller.
                database.e("CREATE TABLE IF NOT EXISTS `Day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dosage` REAL NOT NULL, `low` REAL NOT NULL, `high` REAL NOT NULL)");
                database.e("CREATE TABLE IF NOT EXISTS `HalfLife` (`id` INTEGER NOT NULL, `halfLife` REAL NOT NULL, PRIMARY KEY(`id`))");
                database.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash argument
                // below. Keep the two identical when the schema changes.
                database.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1457b21bcdf27f95c868a8d8619f8fe7')");
            }

            public void b(a.m.a.b_2 database) {
                database.e("DROP TABLE IF EXISTS `Day`");
                database.e("DROP TABLE IF EXISTS `HalfLife`");
                // g may be null, so every loop over it is guarded.
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();

                    for(int index = 0; index < size; ++index) {
                        ((androidx.room.j.b_2)AppDatabase_Impl.this.g.get(index)).b(database);
                    }
                }

            }

            protected void c(a.m.a.b_2 database) {
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();

                    for(int index = 0; index < size; ++index) {
                        ((androidx.room.j.b_2)AppDatabase_Impl.this.g.get(index)).a(database);
                    }
                }

            }

            public void d(a.m.a.b_2 database) {
                // The database is stored before n and the g entries run, so they see it.
                AppDatabase_Impl.this.a_4 = database;
                AppDatabase_Impl.this.n(database);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();

                    for(int index = 0; index < size; ++index) {
                        ((androidx.room.j.b_2)AppDatabase_Impl.this.g.get(index)).c(database);
                    }
                }

            }

            public void e(a.m.a.b_2 database) {
            }

            public void f(a.m.a.b_2 database) {
                androidx.room.s.c.a(database);
            }

            // Checks that the on-disk tables match the expected schema
            protected l.b_2 g(a.m.a.b_2 database) {
                HashMap dayColumns = new HashMap(4);
                dayColumns.put("id", new androidx.room.s.e.a_2("id", "INTEGER", true, 1, null, 1));
                dayColumns.put("dosage", new androidx.room.s.e.a_2("dosage", "REAL", true, 0, null, 1));
                dayColumns.put("low", new androidx.room.s.e.a_2("low", "REAL", true, 0, null, 1));
                dayColumns.put("high", new androidx.room.s.e.a_2("high", "REAL", true, 0, null, 1));
                HashSet dayForeignKeys = new HashSet(0);
                HashSet dayIndices = new HashSet(0);
                androidx.room.s.e expectedDay = new androidx.room.s.e("Day", dayColumns, dayForeignKeys, dayIndices);
                androidx.room.s.e existingDay = androidx.room.s.e.a(database, "Day");
                // A Day mismatch returns false with both descriptions. HalfLife is checked only
                // after Day matches.
                if (!expectedDay.equals(existingDay)) {
                    return new l.b_2(false, "Day(com.taltato.half_lifeformeds.p_data.Day).\n Expected:\n" + expectedDay + "\n" + " Found:\n" + existingDay);
                } else {
                    HashMap halfLifeColumns = new HashMap(2);
                    halfLifeColumns.put("id", new androidx.room.s.e.a_2("id", "INTEGER", true, 1, null, 1));
                    halfLifeColumns.put("halfLife", new androidx.room.s.e.a_2("halfLife", "REAL", true, 0, null, 1));
                    HashSet halfLifeForeignKeys = new HashSet(0);
                    HashSet halfLifeIndices = new HashSet(0);
                    androidx.room.s.e expectedHalfLife = new androidx.room.s.e("HalfLife", halfLifeColumns, halfLifeForeignKeys, halfLifeIndices);
                    androidx.room.s.e existingHalfLife = androidx.room.s.e.a(database, "HalfLife");
                    if (!expectedHalfLife.equals(existingHalfLife)) {
                        return new l.b_2(false, "HalfLife(com.taltato.half_lifeformeds.p_data.HalfLife).\n Expected:\n" + expectedHalfLife + "\n" + " Found:\n" + existingHalfLife);
                    } else {
                        return new l.b_2(true, null);
                    }
                }
            }
        }, "1457b21bcdf27f95c868a8d8619f8fe7", "cd2eee3b2bc307cb986fd3ef79708cff");
        a.m.a.c.b_2.a_2 builder = a.m.a.c.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        a.m.a.c.b_2 helperConfiguration = builder.a();
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public DayDao dayDao() {
        // The field is volatile, so the unlocked read sees a fully built DAO. The second check
        // inside the lock stops two threads from each creating one.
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
