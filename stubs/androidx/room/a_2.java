// Replacement for Room's shrunk DatabaseConfiguration (androidx.room.a_2): what the builder hands the database.
package androidx.room;

import android.content.Context;

import a.m.a.c.Factory;

import java.util.List;

public class a_2 {
    public final Factory a;
    public final Context b;
    public final String c;
    final List<r.a_2> migrations;

    a_2(Factory a, Context b, String c, List<r.a_2> migrations) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.migrations = migrations;
    }
}
