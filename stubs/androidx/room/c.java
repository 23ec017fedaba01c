// Replacement for Room's shrunk EntityInsertionAdapter (androidx.room.c): binds each entity and inserts it.
package androidx.room;

import java.util.Collections;

public abstract class c<T> extends p {
    public c(j database) {
        super(database);
    }

    protected abstract void g(a.m.a.f statement, T entity);

    public void i(T entity) {
        h(Collections.singletonList(entity));
    }

    public void h(Iterable<? extends T> entities) {
        a.m.a.f statement = a();
        try {
            for (T entity : entities) {
                g(statement, entity);
                statement.statement.executeInsert();
            }
        } finally {
            f(statement);
        }
    }
}
