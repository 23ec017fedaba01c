// Replacement for Room's shrunk Room entry point (androidx.room.i): starts a database builder.
package androidx.room;

import android.content.Context;

public class i {
    public static j.a_2 a(Context context, Class<? extends j> klass, String name) {
        return new j.a_2(context, klass, name);
    }
}
