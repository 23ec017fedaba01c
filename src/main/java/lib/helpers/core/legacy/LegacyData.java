/*
 * Reads the earlier install's settings and never writes them. open must run before any getter,
 * since preferences stays null until then, and load must run before getDoses returns anything.
 */
package lib.helpers.core.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The older version's data in SharedPreferences "PREFERENCES": boolean "firstLaunch" (absent on a
 * fresh install), String "halfLife", int "doseCount" and the doses as Strings "dose0", "dose1", ...
 */
public class LegacyData {
    private SharedPreferences preferences;
    private final ArrayList<String> doses = new ArrayList<>();

    public void open(Context context) {
        preferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install without the key counts as a first launch.
        return preferences.getBoolean("firstLaunch", true);
    }

    public String getHalfLife() {
        return preferences.getString("halfLife", "");
    }

    public void load() {
        doses.clear();
        int count = preferences.getInt("doseCount", 0);
        // For example, a doseCount of 2 reads "dose0" and "dose1", and a missing dose key yields
        // an empty string. Because the list is cleared first, calling load again does not
        // duplicate entries.
        for (int i = 0; i < count; i++) {
            doses.add(preferences.getString("dose" + i, ""));
        }
    }

    /**
     * Returns the internal list itself, which the next load clears and refills.
     */
    public ArrayList<String> getDoses() {
        return doses;
    }
}
