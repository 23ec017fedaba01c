/*
 * Saves and loads HalfLife rows for HalfLifeDao on a Room database; saving runs in a transaction,
 * and loading maps the matching row, if any, back into a HalfLife.
 */
package com.taltato.half_lifeformeds.p_data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HalfLifeDao_Impl implements HalfLifeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<HalfLife> insertionAdapter;

    public HalfLifeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HalfLife>(database) {
            public String createQuery() {
                // REPLACE overwrites the row with the same id instead of failing.
                return "INSERT OR REPLACE INTO `HalfLife` (`id`,`halfLife`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, HalfLife halfLife) {
                // The id is read from the package-level field, since HalfLife has no getter for
                // it.
                statement.bindLong(1, halfLife.id);
                statement.bindDouble(2, halfLife.getHalfLife());
            }
        };
    }

    public void insert(HalfLife halfLife) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(halfLife);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public HalfLife getById(int id) {
        // One placeholder, bound to id just below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HalfLife where id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // Stays null when no row has this id.
        HalfLife result = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int halfLifeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "halfLife");
            // id is the primary key, so at most one row matches, and only the first is read.
            if (cursor.moveToFirst()) {
                double value = cursor.getDouble(halfLifeIndex);
                HalfLife halfLife;
                result = halfLife = new HalfLife(value);
                // The constructor takes only the value, so the stored id is set afterwards.
                halfLife.id = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }
}
