// Replacement for Room's shrunk migration holder (androidx.room.r): r.a_2 is one migration between two versions.
package androidx.room;

public class r {
    public abstract static class a_2 {
        final int startVersion;
        final int endVersion;

        public a_2(int startVersion, int endVersion) {
            this.startVersion = startVersion;
            this.endVersion = endVersion;
        }

        public abstract void a(a.m.a.b_2 database);
    }
}
