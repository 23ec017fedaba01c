// Replacement for Room's shrunk DBUtil (androidx.room.s.c): drops leftover FTS triggers, runs queries.
package androidx.room.s;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.j;
import androidx.room.m;

import java.util.ArrayList;
import java.util.List;

public class c {
    public static void a(a.m.a.b_2 database) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = database.sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE 'room_fts_content_sync_%'", null)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            database.e("DROP TRIGGER IF EXISTS " + trigger);
        }
    }

    public static Cursor b(j database, m query, boolean maybeCopy, CancellationSignal signal) {
        return query.query(database.j().b().sqlite, signal);
    }
}
