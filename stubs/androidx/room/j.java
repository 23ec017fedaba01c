// Replacement for Room's shrunk RoomDatabase (androidx.room.j): holds the open helper, checks threads, runs transactions.
package androidx.room;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class j {
    protected volatile a.m.a.b_2 a_4;
    // No caller registers callbacks, so this stays null.
    protected List<b_2> g;
    private a.m.a.c openHelper;
    private boolean allowMainThread;

    protected abstract androidx.room.g f();

    protected abstract a.m.a.c g(androidx.room.a_2 configuration);

    // Nothing observes tables, so nothing to set up on open.
    protected void n(a.m.a.b_2 database) {
    }

    public a.m.a.c j() {
        return openHelper;
    }

    public void b() {
        if (!allowMainThread && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Database access on the main thread, which the builder did not allow");
        }
    }

    public void c() {
        openHelper.b().sqlite.beginTransaction();
    }

    public void s() {
        openHelper.b().sqlite.setTransactionSuccessful();
    }

    public void h() {
        openHelper.b().sqlite.endTransaction();
    }

    public void d() {
        openHelper.close();
    }

    public interface b_2 {
        void a(a.m.a.b_2 database);

        void b(a.m.a.b_2 database);

        void c(a.m.a.b_2 database);
    }

    public static class a_2 {
        private final Context context;
        private final Class<? extends j> klass;
        private final String name;
        private final List<r.a_2> migrations = new ArrayList<>();
        private boolean allowMainThread;

        a_2(Context context, Class<? extends j> klass, String name) {
            this.context = context.getApplicationContext();
            this.klass = klass;
            this.name = name;
        }

        public void a(r.a_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
        }

        public void b() {
            allowMainThread = true;
        }

        public j c() {
            j database;
            try {
                database = (j) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + klass.getName() + "_Impl", e);
            }
            database.allowMainThread = allowMainThread;
            database.openHelper = database.g(new androidx.room.a_2(a.m.a.c::new, context, name, migrations));
            return database;
        }
    }
}
