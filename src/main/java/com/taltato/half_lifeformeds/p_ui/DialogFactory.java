/*
 * Builds the main screen's AlertDialogs from the Context given at construction. There are two
 * input dialogs that parse their fields and pass the result to a callback, a confirmation that
 * empties the entry list, and two text-only dialogs. Input errors never reach a callback: the
 * parser's message is shown as a short Toast and the dialog closes as usual. Each create method
 * returns an unshown dialog, so the caller decides when to show it.
 */
package com.taltato.half_lifeformeds.p_ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taltato.half_lifeformeds.p_data.HalfLife;
import com.taltato.half_lifeformeds.p_data.InputParser;

public class DialogFactory {

    /**
     * Receives the converted half-life already as text, ready to put in a field.
     */
    public interface HoursCallback {
        void onResult(String hours);
    }

    /**
     * Receives the parsed entry count together with the dose text exactly as typed; the dose is
     * not parsed here.
     */
    public interface EntryCallback {
        void onResult(int amount, String dose);
    }

    /**
     * Used for the views, the builders and the Toasts. createDeleteDialog also casts it to
     * MainActivity, so that dialog needs the main activity as its context.
     */
    private final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a bare EditText with a hint and an input type; callers either set it as the dialog
     * view or stack it in a layout.
     */
    private EditText numberInput(String hint, int inputType) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setInputType(inputType);
        return input;
    }

    public AlertDialog createDaysToHoursDialog(HoursCallback callback) {
        // The decimal flag lets a fractional number of days be typed.
        EditText daysInput = numberInput("Half-life in days",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return new AlertDialog.Builder(context)
                .setTitle("Days to hours")
                .setView(daysInput)
                .setPositiveButton("OK", (di, which) -> {
                    try {
                        // For example, typing 1.5 gives days 1.5 and the callback receives "36.0".
                        // An empty field parses as 0 rather than failing.
                        double days = new InputParser().parseDouble(daysInput.getText().toString());
                        callback.onResult(String.valueOf(HalfLife.daysToHours(days)));
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public AlertDialog createInsertDialog(EntryCallback callback) {
        EditText amountInput = numberInput("Number of entries", InputType.TYPE_CLASS_NUMBER);
        EditText doseInput = numberInput("Dose",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setView takes a single view, so the two fields are stacked in a vertical layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(amountInput);
        layout.addView(doseInput);
        return new AlertDialog.Builder(context)
                .setTitle("Insert entries")
                .setView(layout)
                .setPositiveButton("OK", (di, which) -> {
                    try {
                        // parseInt is static, while parseDouble above is called on an instance. An
                        // empty count parses as 0.
                        int amount = InputParser.parseInt(amountInput.getText().toString());
                        callback.onResult(amount, doseInput.getText().toString());
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public AlertDialog createDeleteDialog() {
        return new AlertDialog.Builder(context)
                .setTitle("Delete all")
                .setMessage("Delete all entries?")
                .setPositiveButton("Delete", (di, which) -> {
                    MainActivity activity = (MainActivity) context;
                    // Empties the activity's list in place and hands the same list back with
                    // refreshAll true, so every row is redrawn and the adapter reports zero items.
                    activity.days.clear();
                    activity.adapter.replaceItems(activity.days, true);
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public AlertDialog createInstructionsDialog() {
        return new AlertDialog.Builder(context)
                .setTitle("Help")
                .setMessage("Enter the half-life in hours, or press Days to convert one given in days.\n"
                        + "Enter a dose for each day; Add day appends a row, swiping a row removes it.\n"
                        + "Calculate shows each day's high (after the dose) and low (before the next one).\n"
                        + "Day/Hour switches whether each row stands for a day or an hour.\n"
                        + "Chart shows the level hour by hour; tap it to read a value.\n"
                        + "The menu deletes or inserts entries, imports or exports the data, and lists "
                        + "half-life examples.")
                .setNegativeButton("Close", null)
                .create();
    }

    public AlertDialog createLibrariesDialog() {
        return new AlertDialog.Builder(context)
                .setTitle("Libraries")
                .setMessage("AndroidX AppCompat, RecyclerView and Room: Apache License 2.0\n"
                        + "Material Components for Android: Apache License 2.0\n"
                        + "MPAndroidChart: Apache License 2.0")
                .setNegativeButton("Close", null)
                .create();
    }
}
