// Replacement for the shrunk SQLite-support database (a.m.a.b_2): wraps an open SQLiteDatabase.
package a.m.a;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase sqlite;

    public b_2(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public void e(String sql) {
        sqlite.execSQL(sql);
    }

    public String r() {
        return sqlite.getPath();
    }
}
