package com.taltato.half_lifeformeds.p_data;

import android.content.Context;

public abstract class AppDatabase extends androidx.room.j {

    private static AppDatabase instance;
    public abstract DayDao dayDao();
    public abstract HalfLifeDao halfLifeDao();
    /**
     * Multiplies every stored halfLife by 24 and rounds to 5 places. For example, 1.5 becomes
     * 36.0.
     */
    static final androidx.room.r.a_2 MIGRATION_1_2 = new androidx.room.r.a_2(1, 2) {
        @Override
        public void a(a.m.a.b_2 database) {
            database.e("UPDATE HalfLife SET halfLife = ROUND(halfLife*24, 5)");
            lib.helpers.core.Logs.debug("TAG", "PacketDatabase MIGRATION_1_2 was executed");
        }
    };

    /**
     * Clears the cached instance so the next getInstance builds a new one.
     */
    public static void destroyInstance(Context context) {
        getInstance(context).d();
        instance = null;
    }

    /**
     * Builds one shared instance lazily, with MIGRATION_1_2 registered.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            androidx.room.j.a_2 builder = androidx.room.i.a(context, AppDatabase.class, "DaysDB");
            builder.a(MIGRATION_1_2);
            builder.b();
            instance = (AppDatabase) builder.c();
        }

        return instance;
    }
}
