// Replacement for Room's shrunk RoomSQLiteQuery (androidx.room.m): SQL with long arguments.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class m {
    private final String sql;
    private final long[] args;

    private m(String sql, int argCount) {
        this.sql = sql;
        this.args = new long[argCount];
    }

    public static m v(String sql, int argCount) {
        return new m(sql, argCount);
    }

    public void g(int index, long value) {
        args[index - 1] = value;
    }

    // Nothing is pooled, so nothing to give back.
    public void y() {
    }

    // Binds the arguments as numbers; rawQuery would bind them as text.
    public Cursor query(SQLiteDatabase db, CancellationSignal signal) {
        return db.rawQueryWithFactory((unused, driver, table, program) -> {
            for (int index = 0; index < args.length; index++) {
                program.bindLong(index + 1, args[index]);
            }
            return new SQLiteCursor(driver, table, program);
        }, sql, null, null, signal);
    }
}
