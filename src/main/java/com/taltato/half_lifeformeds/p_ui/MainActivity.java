/*
 * Main screen for editing a list of daily doses and a half-life, calculating levels for them and
 * saving everything. onCreate first migrates data from the older storage once. It then loads the
 * day/hour flag from SharedPreferences and the days and half-life from the app database. Only
 * after that does it build the buttons, the half-life field and the RecyclerView that show them.
 * Edits live in DosageAdapter, so onCalculate and onPause pull them back with getItems before
 * calculating or saving. The chart button and the day/hour toggle both run onCalculate first, and
 * onPause writes the current state back.
 */
package com.taltato.half_lifeformeds.p_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.AppDatabase;
import com.taltato.half_lifeformeds.p_data.DatabaseBackup;
import com.taltato.half_lifeformeds.p_data.DosageCurve;
import com.taltato.half_lifeformeds.p_data.Day;
import com.taltato.half_lifeformeds.p_data.HalfLife;
import com.taltato.half_lifeformeds.p_ui.p_recyclerview.PositionDecoration;
import com.taltato.half_lifeformeds.p_ui.p_recyclerview.DosageAdapter;
import com.taltato.half_lifeformeds.p_ui.p_recyclerview.SwipeCallback;

import java.util.ArrayList;
import java.util.List;

import lib.helpers.core.Logs;
import lib.helpers.core.StartupPrompt;
import lib.helpers.core.legacy.LegacyData;

public class MainActivity extends Activity {

    public RecyclerView recyclerView;     //main part
    /**
     * Starts empty and is replaced by loadData, adapter.getItems or DosageCurve.calculate. After a
     * replacement, adapter.replaceItems keeps the adapter in step with it.
     */
    public List<Day> days = new ArrayList<>();
    public DosageAdapter adapter;

    private Button chartButton, daysButton, dayOrHourButton, calculateButton;
    /**
     * true means day units. It is loaded in loadData, saved in saveData and passed to DosageCurve
     * and to the chart.
     */
    private boolean dayMode = true;
    private LinearLayout addDayLayout;
    private EditText halfLifeInput;
    /**
     * Stays null when loadData finds no row or fails. initHalfLifeInput and migrateLegacyData then
     * create a HalfLife of 0.0.
     */
    private HalfLife halfLifeSettings;
    private ImageButton menuButton, helpButton;
    private PopupMenu popupMenu;

    private void showInputDialog(View v) {
        new DialogFactory(this).createDaysToHoursDialog(textListener).show();
    }

    /**
     * Puts the string returned by the days-to-hours dialog into the half-life field. The string is
     * only parsed later, in onCalculate or onPause.
     */
    DialogFactory.HoursCallback textListener = new DialogFactory.HoursCallback() {
        @Override
        public void onResult(String hlString) {
            halfLifeInput.setText(hlString);
        }
    };

    DialogFactory.EntryCallback insertListener = new DialogFactory.EntryCallback() {
        @Override
        public void onResult(int amount, String newValue) {
            // Caps the list at 1000 days. With 990 days and 20 requested, amount becomes 10. If
            // the list already holds more than 1000, amount turns negative and the loop adds
            // nothing, but the toast still shows.
            if (days.size() + amount > 1000) {
                amount = 1000 - days.size();
                Toast.makeText(getApplicationContext(), "Number too high. " +
                        "Decreased to 1000.", Toast.LENGTH_LONG).show();
            }

            for (int i = 0; i < amount; i++) {
                    Day day = new Day();
                    // A value that fails to parse only shows a toast, and the Day is still added
                    // with whatever dosage a new Day starts with. Because this runs once per loop
                    // pass, the toast can repeat for each added day.
                    try {
                        day.setDosageFromString(newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    days.add(day);
            }

            // Shows the enlarged list. Nothing is recalculated until Calculate is pressed.
            adapter.replaceItems(days, true);
        }
    };

    private boolean onMenuItemSelected(MenuItem item) {
        Logs.debug("TAG", String.valueOf(item.getItemId()));
        // Returning true marks the item as handled; unknown ids return false.
        switch (item.getItemId()) {
            case R.id.delete:
                new DialogFactory(this).createDeleteDialog().show();
                return true;
            case R.id.insert:
                new DialogFactory(this).createInsertDialog(insertListener).show();
                return true;
            case R.id.importData:
                DatabaseBackup.launchImport(this);
                return true;
            case R.id.exportData:
                DatabaseBackup.launchExport(this);
                return true;
            case R.id.list:
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Half-Life Examples")
                        .setMessage("Keep in mind that prolonged release pills might be " +
                                "different and their " +
                                "calculation might be less precise.\n" +
                                "\n" +
                                "Adenosine: < 10 seconds\n" +
                                "Norepinephrine: 2 minutes\n" +
                                "Oxaliplatin: 14 minutes\n" +
                                "Zaleplon: 1 hour\n" +
                                "Morphine: 1.5–4.5 hours\n" +
                                "Flurazepam: 2.3 hours Active metabolite (N-desalkylflurazepam): 47–100 hours\n" +
                                "Methotrexate: 3–10 hours (lower doses), 8–15 hours (higher doses)\n" +
                                "Methadone: 15–72 hours in rare cases up to 8 days\n" +
                                "Diazepam: 20–50 hours Active metabolite (nordazepam): 30–200 hours\n" +
                                "Phenytoin: 20–60 hours\n" +
                                "Buprenorphine: 28–35 hours\n" +
                                "Clonazepam: 30–40 hours\n" +
                                "Donepezil: 3 days (70 hours)\n" +
                                "Fluoxetine: 4–6 days (under continuous administration) Active lipophilic metabolite (norfluoxetine): 4–16 days\n" +
                                "Amiodarone: 14–107 days\n" +
                                "Vandetanib: 19 days\n" +
                                "Dutasteride: 21–35 days (under continuous administration)\n" +
                                "Bedaquiline: 165 days\n" +
                                "\n" +
                                "Water in a human: 7 to 14 days\n" +
                                "Caffeine: 3–7 hours\n" +
                                "\n" +
                                "Polonium in the body: 30 to 50 days\n" +
                                "Caesium in the body: one to four months\n" +
                                "Mercury (as methylmercury) in the body: about 65 days\n" +
                                "Lead in the blood: 28–36 days\n" +
                                "Lead in bone: about ten years\n" +
                                "Cadmium in bone: about 30 years\n" +
                                "Plutonium in bone: about 100 years\n" +
                                "Plutonium in the liver: about 40 years\n" +
                                "\n" +
                                "Radioactive nuclides:\n" +
                                "131I 8 days\n" +
                                "3H 12,33 years\n" +
                                "137Cs 30 years\n" +
                                "239Pu 24.110 years\n" +
                                "235U 703.800.000 years\n" +
                                "238U 4.468.000.000 years\n" +
                                "232Th 14.050.000.000 years\n" +
                                "\n" +
                                "Data from Wikipedia (CC BY-SA 3.0)")
                        .setNegativeButton("Close", (di, which) -> di.dismiss())
                        .create();
                // The message TextView is looked up only after show. findViewById can still return
                // null, hence the null check before setting 14 sp.
                alertDialog.show();
                if (alertDialog != null) {
                    TextView textView = alertDialog.findViewById(android.R.id.message);
                    if(textView != null) {
                        textView.setTextSize(14);
                    }
                }
                return true;
            case R.id.about:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                return true;
            default:
                return false;
        }
    }

    private void showPopupMenu(View v) {
        popupMenu.show();
    }

    /**
     * Posted 50 ms later, so the animation runs after this method has replaced the adapter's
     * items.
     */
    private void onCalculate(View v) {
        recyclerView.postDelayed(() -> animateRotations(), 50);

        days = adapter.getItems();

        // An unparsable half-life only shows a toast. The calculation then goes on with whatever
        // value halfLifeSettings already holds.
        try {
            halfLifeSettings.setHalfLifeFromString(halfLifeInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // calculate returns a new list of days, which replaces both the field and the adapter's
        // content.
        DosageCurve c = new DosageCurve(days, halfLifeSettings.getHalfLife());
        c.setDayUnit(dayMode);
        days = c.calculate();
        adapter.replaceItems(days, true);
    }

    private void openChart(View v) {
        //without this click listener the chart uses an outdated DosageItem list
        calculateButton.callOnClick();

        // callOnClick runs onCalculate synchronously, so days is already recalculated here. The
        // cast requires days to be an ArrayList at run time. ChartActivity reads these three
        // extras by the same keys.
        Intent intent = new Intent(getApplicationContext(), ChartActivity.class);
        //sent recalculated DosageItem list
        intent.putParcelableArrayListExtra("alDays", (ArrayList<? extends Parcelable>) days);
        intent.putExtra("halfLife", halfLifeSettings.getHalfLife());
        intent.putExtra("isDayMode", dayMode);
        startActivity(intent);
    }

    /**
     * The flag is set before replaceItems so the adapter sees it when the new last row appears.
     * The list then scrolls to that row, at index size - 1.
     */
    private void addDay(View v) {
        ((DosageAdapter) recyclerView.getAdapter()).focusLastItem = true;
        days.add(new Day());
        adapter.replaceItems(days, false);
        recyclerView.smoothScrollToPosition(days.size() - 1);
    }

    private void showHelp(View v) {
        new DialogFactory(this).createInstructionsDialog().show();
    }

    /**
     * Flips the unit, updates the button label and recalculates at once, so the shown levels match
     * the new unit.
     */
    private void toggleDayMode(View v) {
        dayMode = !dayMode;
        dayOrHourButton.setText(dayMode ? "Day" : "Hour");
        calculateButton.callOnClick();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows without a laid-out view, so only rows
     * that have one spin. The high and low values turn in opposite directions.
     */
    private void animateRotations() {
        for (int i = 0; i < days.size(); i++) {
            if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                ((DosageAdapter.DosageViewHolder)recyclerView.findViewHolderForAdapterPosition(i))
                        .highText.animate().rotationBy(360);
                ((DosageAdapter.DosageViewHolder)recyclerView.findViewHolderForAdapterPosition(i))
                        .lowText.animate().rotationBy(-360);
            }
        }
    }

    //Migration methods for old data storage
    private void migrateLegacyData(){
        // Copies the old half-life and doses into halfLifeSettings and days. Any value that fails
        // to convert becomes 0.0 with a toast, so migration continues past bad entries.
        LegacyData v1Data = new LegacyData();
        v1Data.open(getApplicationContext());
        if (halfLifeSettings == null) halfLifeSettings = new HalfLife(0.0);
        try {
            halfLifeSettings.setHalfLifeFromString(v1Data.getHalfLife());
        } catch (Exception e) {
            e.printStackTrace();
            halfLifeSettings.setHalfLife(0.0);
            Toast.makeText(this, "Couldn't migrate all data from previous version.",
                    Toast.LENGTH_SHORT).show();
        }
        v1Data.load();
        ArrayList<String> doses = v1Data.getDoses();
        for (int i = 0; i < doses.size(); i++) {
            Day d = new Day();
            try {
                d.setDosage(Double.valueOf(doses.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
                d.setDosage(0.0);
                Toast.makeText(this, "Couldn't migrate all data from previous version.",
                        Toast.LENGTH_SHORT).show();
            }
            d.setId(0);
            d.setHigh(0); d.setLow(0);
            days.add(d);
        }
        // Writes the migrated data to the database so that loadData in onCreate reads it back.
        // dayMode is still its default true at this point, so that is what gets saved.
        saveData();
    }

    //Save current data to database
    public void saveData(){
        // The table is cleared and refilled from days, so the stored rows match the current list
        // when every step succeeds. The first exception skips the remaining steps and shows a
        // single toast.
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("SHARED_PREFERENCES_NAME", MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("IS_DAY_MODE_KEY", dayMode).apply(); //Save mode for day/hour
            AppDatabase.getInstance(this).dayDao().deleteAll();
            AppDatabase.getInstance(this).dayDao().insertAll(days);    //Day's DosageItem list
            AppDatabase.getInstance(this).halfLifeDao().insert(halfLifeSettings); //half-life setting
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Couldn't save database.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the legacy migration at most once per install. firstLaunch2 is set to false before
     * migrating, so a failed migration is not retried.
     */
    void checkFirstLaunch(){
        LegacyData v1Data = new LegacyData();
        v1Data.open(getApplicationContext());
        SharedPreferences preferences = getSharedPreferences("PREFERENCES", MODE_PRIVATE); //check if first launch
        if (preferences.getBoolean("firstLaunch2", true)) {
            getSharedPreferences("PREFERENCES", MODE_PRIVATE).edit().putBoolean("firstLaunch2", false).apply();
            try {
                // Blocks the calling thread, here the main thread during onCreate, for 500 ms.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!v1Data.isFirstLaunch()) { //check if old data is available
                Logs.debug("TAG", "isFirstLaunch1==false"); //migrate data
                migrateLegacyData();
            }
        }
    }

    //Method to create and use the bind of the buttons
    public void bindButtons() {
        // The PopupMenu is anchored to menuButton and filled from popup_menu. The day/hour label
        // is read from dayMode, so loadData must have run first.
        addDayLayout = findViewById(R.id.AddDay);
        helpButton = findViewById(R.id.btnHelp);
        calculateButton = findViewById(R.id.btnCalculate);
        chartButton = findViewById(R.id.btnChart);
        menuButton = findViewById(R.id.btnMenu);
        daysButton = findViewById(R.id.btnDays);
        dayOrHourButton = findViewById(R.id.btnDayOrHour);

        daysButton.setOnClickListener(v -> showInputDialog(v));

        popupMenu = new PopupMenu(this, menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
        menuButton.setOnClickListener(v -> showPopupMenu(v));

        calculateButton.setOnClickListener(v -> onCalculate(v));
        chartButton.setOnClickListener(v -> openChart(v));
        addDayLayout.setOnClickListener(v -> addDay(v));
        helpButton.setOnClickListener(v -> showHelp(v));

        dayOrHourButton.setText(dayMode ? "Day" : "Hour");
        dayOrHourButton.setOnClickListener(v -> toggleDayMode(v));
    }

    //Half-Life Display
    public void initHalfLifeInput() {
        // Shows the stored half-life, or 0.0 when loading produced none.
        halfLifeInput = findViewById(R.id.etHl);
        if (halfLifeSettings == null) halfLifeSettings = new HalfLife(0.0);
        halfLifeInput.setText(String.valueOf(halfLifeSettings.getHalfLife()));
    }

    //DayItem List
    public void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);

        // The adapter receives the current days list. The ItemTouchHelper passes swipes on rows to
        // SwipeCallback, which holds the adapter.
        adapter = new DosageAdapter(this, days);
        recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        SwipeCallback itemTouchHelperCallback = new SwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Converts 14 sp and 36 dp into pixels for the current display before handing them to
        // PositionDecoration.
        float textSizeNumbers = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getResources().getDisplayMetrics());
        float textSizeX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                36, getResources().getDisplayMetrics());

        PositionDecoration decoration = new PositionDecoration(R.color.white, R.color.lightgreen, R.color.text);
        decoration.setTextSize(textSizeNumbers); decoration.setTextX(textSizeX);
        recyclerView.addItemDecoration(decoration);
    }

    //General Methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the import and export screens, started from the menu, to
        // DatabaseBackup.
        DatabaseBackup.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated afterwards.
        setTheme(R.style.AboutTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // setSoftInputMode replaces the whole mode, so the second call overrides the first and
        // leaves resize plus a visible keyboard.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Migration must run before loadData so migrated rows are read back in the same launch.
        checkFirstLaunch();
        loadData();
        // Gives a fresh install or an empty table one editable row.
        if (days.isEmpty()) days.add(new Day());

        // The views are set up only after loading, because they read dayMode, halfLifeSettings and
        // days.
        bindButtons();
        initHalfLifeInput();
        initRecyclerView();

        StartupPrompt startupPrompt = new StartupPrompt(this);
        if (startupPrompt.shouldShow()) startupPrompt.show();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pulls the adapter's edits and the typed half-life back before saveData, so leaving the
        // screen stores them even without pressing Calculate.
        days = adapter.getItems();
        try {
            halfLifeSettings.setHalfLifeFromString(halfLifeInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        saveData();
    }

    //Load all data
    public void loadData() {
        // If a step throws, the fields it had not yet reached keep their earlier values, such as
        // the empty days list or a null halfLifeSettings, and a toast is shown.
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("SHARED_PREFERENCES_NAME", MODE_PRIVATE);
            dayMode = sharedPreferences.getBoolean("IS_DAY_MODE_KEY", true); //Load mode for day/hour
            days = AppDatabase.getInstance(this).dayDao().getAll();    //Day's DosageItem list
            halfLifeSettings = AppDatabase.getInstance(this).halfLifeDao().getById(1); //half-life setting
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Couldn't load database.", Toast.LENGTH_SHORT).show();
        }
    }
}
