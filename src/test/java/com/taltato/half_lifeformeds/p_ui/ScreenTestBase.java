/*
 * Shared base for screen tests: start builds MainActivity with Robolectric's controller, and every
 * helper then runs the main looper until idle, so posted work such as dialogs, toasts and list
 * updates is done before a test asserts. row lays out the RecyclerView by hand so that view
 * holders exist. menu opens the popup and fires its listener directly. answerDialog fills and
 * confirms the newest AlertDialog. The database instance is destroyed after each test.
 */
package com.taltato.half_lifeformeds.p_ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.AppDatabase;
import com.taltato.half_lifeformeds.p_ui.p_recyclerview.DosageAdapter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as the launcher does and works its controls the way a user would. */
public abstract class ScreenTestBase {
    /**
     * Set by every start call; restart replaces both with a new controller and activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @After
    public void closeDatabase() {
        // Releases the AppDatabase instance after every test, so tests do not share it.
        AppDatabase.destroyInstance(RuntimeEnvironment.getApplication());
    }

    MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    MainActivity restart() {
        // The old activity is fully destroyed first, so the new one sees only what was stored.
        controller.pause().stop().destroy();
        return start();
    }

    static void idle() {
        // Runs every task queued on the main looper, including ones that the tasks themselves
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void menu(int id) {
        click(R.id.btnMenu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fires the popup's listener with the chosen item instead of tapping the menu row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * No idle here: a listener on the field runs during setText itself, and later clicks idle
     * anyway.
     */
    void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    DosageAdapter.DosageViewHolder row(int position) {
        // Robolectric does no layout on its own, and findViewHolderForAdapterPosition gives null
        // for rows that were never laid out. A 480×4000 pass binds as many rows as fit; rows
        // beyond that still give null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 4000);
        return (DosageAdapter.DosageViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Fills the latest dialog's fields in order and presses its positive button. */
    static AlertDialog answerDialog(String... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        // Fields are gathered depth-first in view order. Values fill them from the first field on,
        // and more values than fields throws IndexOutOfBoundsException.
        collectFields(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    private static void collectFields(View view, List<EditText> fields) {
        // A parent that is an EditText is added before any of its children are visited.
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
