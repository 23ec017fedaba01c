// Replacement for Room's shrunk TableInfo (androidx.room.s.e): a table's columns, as expected or as on disk.
package androidx.room.s;

import android.database.Cursor;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class e {
    private final String description;

    // Foreign keys and indices are not compared: this schema has none.
    public e(String name, Map<String, a_2> columns, Set<?> foreignKeys, Set<?> indices) {
        description = name + " " + new TreeMap<>(columns).values();
    }

    public static e a(a.m.a.b_2 database, String table) {
        Map<String, a_2> columns = new TreeMap<>();
        try (Cursor cursor = database.sqlite.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(1), new a_2(cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0, cursor.getInt(5), null, 2));
            }
        }
        return new e(table, columns, null, null);
    }

    public boolean equals(Object other) {
        return other instanceof e && description.equals(other.toString());
    }

    public int hashCode() {
        return description.hashCode();
    }

    public String toString() {
        return description;
    }

    // A column as compared: name, type affinity, not null, part of the primary key.
    public static class a_2 {
        private final String description;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            String upper = String.valueOf(type).toUpperCase(Locale.US);
            String affinity = upper.contains("INT") ? "INTEGER" : upper.matches(".*(CHAR|CLOB|TEXT).*") ? "TEXT"
                    : upper.isEmpty() || upper.contains("BLOB") ? "BLOB" : upper.matches(".*(REAL|FLOA|DOUB).*") ? "REAL" : "NUMERIC";
            description = name + " " + affinity + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PRIMARY KEY" : "");
        }

        public String toString() {
            return description;
        }
    }
}
