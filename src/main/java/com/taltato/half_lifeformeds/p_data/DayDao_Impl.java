/*
 * Runs the Day table's SQL for DayDao on the given Room database. insertAll and deleteAll each
 * wrap their statement in a transaction. getAll maps every row of a plain select into a new Day.
 * The delete statement is compiled once and borrowed for each call, while the insertion adapter
 * binds and runs its statement once per Day.
 */
package com.taltato.half_lifeformeds.p_data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DayDao_Impl implements DayDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Day> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public DayDao_Impl(RoomDatabase database) {
        this.database = database;
        new EntityInsertionAdapter<Day>(database) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `Day` (`id`,`dosage`,`low`,`high`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Day day) {
                statement.bindLong(1, day.getId());
                statement.bindDouble(2, day.getDosage());
                statement.bindDouble(3, day.getLow());
                statement.bindDouble(4, day.getHigh());
            }
        };
        this.insertionAdapter = new EntityInsertionAdapter<Day>(database) {
            public String createQuery() {
                // REPLACE means a Day whose id already exists overwrites that row, while nullif
                // turns id 0 into null so SQLite gives a new id; for example, Day 3 replaces row 3
                // and a Day with id 0 becomes a fresh row.
                return "INSERT OR REPLACE INTO `Day` (`id`,`dosage`,`low`,`high`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Day day) {
                // Bind positions follow the column order in the query above.
                statement.bindLong(1, day.getId());
                statement.bindDouble(2, day.getDosage());
                statement.bindDouble(3, day.getLow());
                statement.bindDouble(4, day.getHigh());
            }
        };
        new EntityDeletionOrUpdateAdapter<Day>(database) {
            public String createQuery() {
                return "DELETE FROM `Day` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Day day) {
                statement.bindLong(1, day.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Day>(database) {
            public String createQuery() {
                return "UPDATE OR ABORT `Day` SET `id` = ?,`dosage` = ?,`low` = ?,`high` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Day day) {
                statement.bindLong(1, day.getId());
                statement.bindDouble(2, day.getDosage());
                statement.bindDouble(3, day.getLow());
                statement.bindDouble(4, day.getHigh());
                statement.bindLong(5, day.getId());
            }
        };
        // Compiled once per DAO and borrowed for each call through acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM Day";
            }
        };
    }

    public void deleteAll() {
        // Room's guard, run before each blocking call.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        // endTransaction() and the statement release are in finally, so they run even if the delete throws.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    /**
     * An empty list still opens and commits a transaction, writing nothing.
     */
    public void insertAll(List<Day> days) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All rows are written in one transaction, which is marked successful only if every insert
            // succeeds.
            this.insertionAdapter.insert(days);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public List<Day> getAll() {
        // The query has no placeholders, hence zero arguments, and with no ORDER BY the row order
        // is whatever SQLite returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Day", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList<Day> days;
        try {
            // Column indices are looked up once before the loop; a missing column throws instead
            // of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dosageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dosage");
            int lowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "low");
            int highIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high");

            // Capacity is the row count, so the list needs no growth while it fills.
            days = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                // Each row gets a new Day, filled through setters because the no-argument
                // constructor starts all values at zero.
                Day day = new Day();
                day.setId(cursor.getInt(idIndex));
                day.setDosage(cursor.getDouble(dosageIndex));
                day.setLow(cursor.getDouble(lowIndex));
                day.setHigh(cursor.getDouble(highIndex));
                days.add(day);
            }
        } finally {
            // The cursor and query are released even when mapping a row throws.
            cursor.close();
            query.release();
        }

        return days;
    }
}
