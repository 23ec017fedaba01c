/*
 * Robolectric tests that drive MainActivity through ScreenTestBase's helpers as a user would. Each
 * test starts the activity, clicks buttons, picks popup-menu items or answers dialogs, and then
 * checks the list's row count and texts, the half-life field, the unit button and the latest
 * toast. Several tests restart the activity to check that rows, half-life and unit come back after
 * a full destroy. One test first writes the older preference keys, to check a migration that runs
 * once.
 */
package com.taltato.half_lifeformeds.p_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.Day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTestBase {

    /**
     * row() lays the list out first, so the holder exists and its high text is bound for this
     * position.
     */
    private String high(int position) {
        return row(position).highText.getText().toString();
    }

    private String low(int position) {
        return row(position).lowText.getText().toString();
    }

    @Test
    public void freshStartShowsOneBlankRowAndThePromptOnce() {
        start();
        assertEquals(1, activity.adapter.getItemCount());
        // With no saved data, the half-life field shows 0.0 and the unit button starts on Day.
        assertEquals("0.0", text(R.id.etHl));
        assertEquals("Day", text(R.id.btnDayOrHour));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Privacy policy"));
        // The second start must show no new dialog: the latest dialog is still the first start's
        // prompt, so the prompt appears once across launches.
        restart();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void addCalculateToggleSwipeAndRestart() throws Exception {
        start();
        // The fresh list already has one row, so two clicks make three, and focus moves to the
        // newest row's dose field.
        click(R.id.AddDay);
        click(R.id.AddDay);
        assertEquals(3, activity.adapter.getItemCount());
        assertTrue(row(2).dosageInput.hasFocus());
        row(0).dosageInput.setText("10");
        setText(R.id.etHl, "24");
        // With a 24 half-life in Day mode, each row loses half: row 0 goes from 10 to 5. Row 1 has
        // no dose of its own, so it starts at the carried 5 and falls to 2.5, and row 2 goes from
        // 2.5 to 1.25.
        click(R.id.btnCalculate);
        assertEquals("High 10", high(0));
        assertEquals("Low 5", low(0));
        assertEquals("High 5", high(1));
        assertEquals("Low 2.5", low(1));
        assertEquals("High 2.5", high(2));
        assertEquals("Low 1.25", low(2));

        // A bad half-life toasts and the last good one (24) is kept.
        setText(R.id.etHl, "abc");
        click(R.id.btnCalculate);
        // The toast shows the text of the number parser's NumberFormatException.
        assertEquals("For input string: \"abc\"", ShadowToast.getTextOfLatestToast());
        // Row 0 still ends at 5, so the rejected text did not change the half-life used.
        assertEquals("Low 5", low(0));

        setText(R.id.etHl, "24");
        click(R.id.btnDayOrHour);
        assertEquals("Hour", text(R.id.btnDayOrHour));
        // In Hour mode, one row spans 1/24 of the 24 half-life: 10 × 0.5^(1/24) ≈ 10 × 0.97153 ≈
        // 9.715.
        assertEquals("Low 9.715", low(0));

        // The list's touch helper is the first decoration; swiping row 2 removes that day.
        ItemTouchHelper helper = (ItemTouchHelper) activity.recyclerView.getItemDecorationAt(0);
        // ItemTouchHelper has no getter for its callback, so the private field is read by
        // reflection. onSwiped is then called as a finished swipe would call it, with no touch
        // events needed.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row(1), ItemTouchHelper.LEFT);
        click(R.id.btnCalculate);
        assertEquals(2, activity.adapter.getItemCount());

        // After a full destroy and a new start, the two rows, the first dose, the half-life (shown
        // as 24.0) and the Hour unit all come back.
        restart();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(10.0, activity.adapter.getItems().get(0).getDosage(), 0);
        assertEquals("24.0", text(R.id.etHl));
        assertEquals("Hour", text(R.id.btnDayOrHour));
    }

    @Test
    public void badDoseTextToastsTheParserMessage() {
        start();
        // Only setting the text, with no Calculate click, is enough to raise the toast, so the
        // dose field checks its input as it changes.
        row(0).dosageInput.setText("1.2.3");
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daysToHoursDialogFillsTheHalfLife() {
        start();
        click(R.id.btnDays);
        // The comma is taken as a decimal point: 1.5 days × 24 = 36 hours.
        answerDialog("1,5");
        assertEquals("36.0", text(R.id.etHl));
        click(R.id.btnDays);
        // An unparseable day count toasts the parser message and leaves the earlier 36.0 in place.
        answerDialog("x");
        assertEquals("For input string: \"x\"", ShadowToast.getTextOfLatestToast());
        assertEquals("36.0", text(R.id.etHl));
    }

    @Test
    public void helpAndExamplesDialogsShow() {
        start();
        click(R.id.btnHelp);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Goes through the popup menu, unlike Help, which has its own button.
        menu(R.id.list);
        assertEquals("Half-Life Examples", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void insertAppendsCappedRowsAndDeleteEmptiesTheList() {
        start();
        menu(R.id.insert);
        // The insert dialog has two fields, a count and a dose. The start's one row plus 3 new
        // rows gives 4, and the last of them has dose 5.
        answerDialog("3", "5");
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals(5.0, activity.adapter.getItems().get(3).getDosage(), 0);
        menu(R.id.insert);
        // A count this large is refused outright with this toast. The row count is not checked
        // here.
        answerDialog("99999999999", "5");
        assertEquals("Number too high.", ShadowToast.getTextOfLatestToast());
        menu(R.id.insert);
        // The cap is on the total: 4 rows + 1000 would be 1004, so the toast says the count was
        // decreased and the list ends at exactly 1000.
        answerDialog("1000", "1");
        assertEquals("Number too high. Decreased to 1000.", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, activity.adapter.getItemCount());

        menu(R.id.delete);
        // No fields to fill; this only confirms the delete.
        answerDialog();
        assertEquals(0, activity.adapter.getItemCount());
        // The delete empties both the adapter and the activity's own day list.
        assertEquals(0, activity.days.size());
    }

    @Test
    public void aboutMenuOpensTheAboutScreen() {
        start();
        menu(R.id.about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartMigratesTheOlderVersionsDataOnce() {
        // Writes the keys an older version kept in "PREFERENCES": the half-life and doses as
        // strings plus a dose count. dose1 is not a number.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("firstLaunch", false).putString("halfLife", "24")
                .putInt("doseCount", 2).putString("dose0", "10").putString("dose1", "abc").commit();
        start();
        // The unparseable dose gives the partial-migration toast, but its row is kept, with dose
        // 0.0.
        assertEquals("Couldn't migrate all data from previous version.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.adapter.getItemCount());
        Day first = activity.adapter.getItems().get(0);
        assertEquals(10.0, first.getDosage(), 0);
        assertEquals(0.0, activity.adapter.getItems().get(1).getDosage(), 0);
        assertEquals("24.0", text(R.id.etHl));
        // After a restart there are still 2 rows, not 4, so the data was not migrated a second
        // time. The first Day is a new object, rebuilt on load.
        restart();
        assertEquals(2, activity.adapter.getItemCount());
        assertNotSame(first, activity.adapter.getItems().get(0));
    }
}
