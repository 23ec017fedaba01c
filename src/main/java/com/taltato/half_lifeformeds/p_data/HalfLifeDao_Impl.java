package com.taltato.half_lifeformeds.p_data;

import android.database.Cursor;

import androidx.room.m;

public final class HalfLifeDao_Impl implements HalfLifeDao {
    private final androidx.room.j database;
    private final androidx.room.c<HalfLife> insertionAdapter;

    public HalfLifeDao_Impl(androidx.room.j database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.c<HalfLife>(database) {
            public String d() {
                // Replace is keyed on id, so inserting with id 1 again overwrites that row instead
                // of adding one.
                return "INSERT OR REPLACE INTO `HalfLife` (`id`,`halfLife`) VALUES (?,?)";
            }

            public void g(a.m.a.f statement, HalfLife halfLife) {
                statement.g(1, halfLife.id);
                statement.n(2, halfLife.getHalfLife());
            }
        };
    }

    public void insert(HalfLife halfLife) {
        this.database.b();
        this.database.c();

        try {
            this.insertionAdapter.i(halfLife);
            this.database.s();
        } finally {
            this.database.h();
        }

    }

    /**
     * Only the first row is read. Returns null when nothing matches.
     */
    public HalfLife getById(int id) {
        m query = m.v("select * from HalfLife where id = ?", 1);
        query.g(1, id);
        this.database.b();
        HalfLife result = null;
        Cursor cursor = androidx.room.s.c.b(this.database, query, false, null);

        try {
            int idIndex = androidx.room.s.b_2.b(cursor, "id");
            int halfLifeIndex = androidx.room.s.b_2.b(cursor, "halfLife");
            if (cursor.moveToFirst()) {
                double value = cursor.getDouble(halfLifeIndex);
                HalfLife halfLife;
                result = halfLife = new HalfLife(value);
                // The id comes from the row, not from the argument.
                halfLife.id = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.y();
        }
        return result;
    }
}
