// Replacement for Room's shrunk RoomOpenHelper (androidx.room.l): creates, migrates and checks the identity hash.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

public class l extends a.m.a.c.Callback {
    private final androidx.room.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public l(androidx.room.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public void onCreate(a.m.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    // Runs inside SQLiteOpenHelper's transaction, so a throw leaves the file as it was.
    public void onUpgrade(a.m.a.b_2 db, int oldVersion, int newVersion) {
        delegate.e(db);
        for (int at = oldVersion; at < newVersion; ) {
            r.a_2 next = null;
            for (r.a_2 migration : configuration.migrations) {
                if (migration.startVersion == at && migration.endVersion > at && migration.endVersion <= newVersion
                        && (next == null || migration.endVersion > next.endVersion)) {
                    next = migration;
                }
            }
            if (next == null) {
                throw new IllegalStateException("No migration path from version " + oldVersion + " to " + newVersion);
            }
            next.a(db);
            at = next.endVersion;
        }
        b_2 result = delegate.g(db);
        if (!result.ok) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.message);
        }
        delegate.f(db);
        db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.sqlite.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
    }

    public void onOpen(a.m.a.b_2 db) {
        String hash = null;
        try (Cursor cursor = db.sqlite.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null)) {
            if (cursor.moveToFirst()) {
                hash = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            // No room_master_table: hash stays null and is refused.
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Identity hash " + hash + " in room_master_table does not match the schema's "
                    + identityHash + " or " + legacyHash + ": the schema changed without a new version and migration");
        }
        delegate.d(db);
    }

    public abstract static class a_2 {
        final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(a.m.a.b_2 database);

        public abstract void b(a.m.a.b_2 database);

        protected abstract void c(a.m.a.b_2 database);

        public abstract void d(a.m.a.b_2 database);

        public abstract void e(a.m.a.b_2 database);

        public abstract void f(a.m.a.b_2 database);

        protected abstract b_2 g(a.m.a.b_2 database);
    }

    public static class b_2 {
        final boolean ok;
        final String message;

        public b_2(boolean ok, String message) {
            this.ok = ok;
            this.message = message;
        }
    }
}
