package com.taltato.half_lifeformeds.p_data;

import android.database.Cursor;

import androidx.room.m;
import androidx.room.p;

import java.util.ArrayList;
import java.util.List;

public final class DayDao_Impl implements DayDao {
    private final androidx.room.j database;
    private final androidx.room.c<Day> insertionAdapter;
    private final p deleteAllStatement;

    public DayDao_Impl(androidx.room.j database) {
        this.database = database;
        new androidx.room.c<Day>(database) {
            public String d() {
                return "INSERT OR IGNORE INTO `Day` (`id`,`dosage`,`low`,`high`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void g(a.m.a.f statement, Day day) {
                statement.g(1, day.getId());
                statement.n(2, day.getDosage());
                statement.n(3, day.getLow());
                statement.n(4, day.getHigh());
            }
        };
        this.insertionAdapter = new androidx.room.c<Day>(database) {
            public String d() {
                // nullif(?, 0) stores id 0 as NULL so AUTOINCREMENT assigns an id. A nonzero id
                // replaces the existing row.
                return "INSERT OR REPLACE INTO `Day` (`id`,`dosage`,`low`,`high`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void g(a.m.a.f statement, Day day) {
                statement.g(1, day.getId());
                statement.n(2, day.getDosage());
                statement.n(3, day.getLow());
                statement.n(4, day.getHigh());
            }
        };
        new androidx.room.b_2<Day>(database) {
            public String d() {
                return "DELETE FROM `Day` WHERE `id` = ?";
            }
        };
        new androidx.room.b_2<Day>(database) {
            public String d() {
                return "UPDATE OR ABORT `Day` SET `id` = ?,`dosage` = ?,`low` = ?,`high` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new p(database) {
            public String d() {
                return "DELETE FROM Day";
            }
        };
    }

    public void deleteAll() {
        this.database.b();
        a.m.a.f statement = this.deleteAllStatement.a();
        this.database.c();

        // h() and the statement release are in finally, so they run even if the delete throws.
        try {
            statement.i();
            this.database.s();
        } finally {
            this.database.h();
            this.deleteAllStatement.f(statement);
        }

    }

    public void insertAll(List<Day> days) {
        this.database.b();
        this.database.c();

        try {
            // All rows are written between c() and h(). s() is reached only if every insert
            // succeeds.
            this.insertionAdapter.h(days);
            this.database.s();
        } finally {
            this.database.h();
        }

    }

    public List<Day> getAll() {
        m query = m.v("SELECT * FROM Day", 0);
        this.database.b();
        Cursor cursor = androidx.room.s.c.b(this.database, query, false, null);

        ArrayList<Day> days;
        try {
            int idIndex = androidx.room.s.b_2.b(cursor, "id");
            int dosageIndex = androidx.room.s.b_2.b(cursor, "dosage");
            int lowIndex = androidx.room.s.b_2.b(cursor, "low");
            int highIndex = androidx.room.s.b_2.b(cursor, "high");

            // An empty table gives an empty list, never null.
            days = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                Day day = new Day();
                day.setId(cursor.getInt(idIndex));
                day.setDosage(cursor.getDouble(dosageIndex));
                day.setLow(cursor.getDouble(lowIndex));
                day.setHigh(cursor.getDouble(highIndex));
                days.add(day);
            }
        } finally {
            // The cursor and query are released even if a column lookup throws.
            cursor.close();
            query.y();
        }

        return days;
    }
}
