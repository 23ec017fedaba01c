/*
 * Launches the app's launcher activity under Robolectric and prints a flat view of its first
 * screen. The output lists visible text views with their text, or their hint when the text is
 * empty, and image buttons by content description. It also prints the first line of any dialog
 * that is showing at start.
 */
package com.taltato.half_lifeformeds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric, the app's host here, launches the manifest's launcher activity as
 * Android would and this prints what its first screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is taken from the manifest's launch intent rather than named in code,
        // so the test follows whichever activity the manifest declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through creation, resume and becoming visible, so the screen
        // and any startup dialog exist before printing starts.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            // Only the first line of the dialog's message is printed.
            System.out.println("Dialog shown: " + message.getText().toString().split("\n")[0]);
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView is checked first, so subclasses such as Button and EditText print as text.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText()
                    + "\"" + (text.getText().length() == 0 ? " (hint: " + text.getHint() + ")" : ""));
        } else if (view instanceof ImageButton) {
            System.out.println(indent + "ImageButton " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the same indent, so the output is flat rather than nested.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
