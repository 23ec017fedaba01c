// Replacement for Room's shrunk CursorUtil (androidx.room.s.b_2): column index by name.
package androidx.room.s;

import android.database.Cursor;

public class b_2 {
    public static int b(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
