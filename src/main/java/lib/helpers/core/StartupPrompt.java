/*
 * Decides whether the first-start prompt is due and records that it was shown, writing the flag
 * before the policy is displayed.
 */
package lib.helpers.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taltato.half_lifeformeds.p_ui.AboutActivity;

/**
 * Shows the privacy policy and disclaimer once, on the first start; a flag in SharedPreferences
 * keeps it from showing again.
 */
public class StartupPrompt {
    private static final String KEY_SHOWN = "startupPromptShown";
    private final Activity activity;
    private final SharedPreferences preferences;

    public StartupPrompt(Activity activity) {
        this.activity = activity;
        // Uses the same "PREFERENCES" file that LegacyData reads.
        this.preferences = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    public boolean shouldShow() {
        return !preferences.getBoolean(KEY_SHOWN, false);
    }

    public void show() {
        // The flag is set before the policy is shown, so the prompt counts as seen even if the
        // user leaves at once.
        preferences.edit().putBoolean(KEY_SHOWN, true).apply();
        AboutActivity.showPrivacyPolicy(activity);
    }
}
