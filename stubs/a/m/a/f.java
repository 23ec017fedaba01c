// Replacement for the shrunk SQLite-support statement (a.m.a.f): wraps an SQLiteStatement.
package a.m.a;

import android.database.sqlite.SQLiteStatement;

public class f {
    public final SQLiteStatement statement;

    public f(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void g(int index, long value) {
        statement.bindLong(index, value);
    }

    public void n(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int i() {
        return statement.executeUpdateDelete();
    }
}
