// Replacement for Room's shrunk EntityDeletionOrUpdateAdapter (androidx.room.b_2): no caller runs it.
package androidx.room;

public abstract class b_2<T> extends p {
    public b_2(j database) {
        super(database);
    }
}
