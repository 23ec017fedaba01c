/*
 * Holds one lazily built Room database named DaysDB, hands out its two DAOs, and can close it so
 * that the next getInstance call opens the file afresh.
 */
package com.taltato.half_lifeformeds.p_data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;
    public abstract DayDao dayDao();
    public abstract HalfLifeDao halfLifeDao();
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Multiplies every stored half-life by 24, rounded to five decimals, as
            // HalfLife.daysToHours does; 1.5 becomes 36.0.
            database.execSQL("UPDATE HalfLife SET halfLife = ROUND(halfLife*24, 5)");
            lib.helpers.core.Logs.debug("TAG", "PacketDatabase MIGRATION_1_2 was executed");
        }
    };

    public static void destroyInstance(Context context) {
        // With no open instance, this builds one only to close it.
        getInstance(context).close();
        instance = null;
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "DaysDB");
            builder.addMigrations(MIGRATION_1_2);
            builder.allowMainThreadQueries();
            instance = builder.build();
        }

        return instance;
    }
}
