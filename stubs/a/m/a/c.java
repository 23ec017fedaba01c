// Replacement for the shrunk SQLite-support open helper (a.m.a.c): an SQLiteOpenHelper handing its hooks to a callback.
package a.m.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c extends SQLiteOpenHelper {
    private final Callback callback;

    public c(b_2 configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        callback = configuration.callback;
    }

    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new a.m.a.b_2(db));
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new a.m.a.b_2(db), oldVersion, newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new a.m.a.b_2(db));
    }

    // Opens the file on first use.
    public a.m.a.b_2 b() {
        return new a.m.a.b_2(getWritableDatabase());
    }

    public interface Factory {
        c a(b_2 configuration);
    }

    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(a.m.a.b_2 db);

        public abstract void onUpgrade(a.m.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a.m.a.b_2 db);
    }

    public static class b_2 {
        Context context;
        String name;
        Callback callback;

        public static a_2 a(Context context) {
            a_2 builder = new a_2();
            builder.configuration.context = context;
            return builder;
        }

        public static class a_2 {
            final b_2 configuration = new b_2();

            public void c(String name) {
                configuration.name = name;
            }

            public void b(Callback callback) {
                configuration.callback = callback;
            }

            public b_2 a() {
                return configuration;
            }
        }
    }
}
