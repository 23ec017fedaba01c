// Replacement for Room's shrunk SharedSQLiteStatement (androidx.room.p): a statement compiled on the writable database.
package androidx.room;

public abstract class p {
    private final j database;

    public p(j database) {
        this.database = database;
    }

    protected abstract String d();

    // No pooling: each a() compiles a new statement, and f closes it.
    public a.m.a.f a() {
        return new a.m.a.f(database.j().b().sqlite.compileStatement(d()));
    }

    public void f(a.m.a.f statement) {
        statement.statement.close();
    }
}
