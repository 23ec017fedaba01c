// Replacement for Room's shrunk InvalidationTracker (androidx.room.g): nothing observes tables, so it does nothing.
package androidx.room;

import java.util.Map;

public class g {
    public g(j database, Map<?, ?> shadowTables, Map<?, ?> viewTables, String... tableNames) {
    }
}
