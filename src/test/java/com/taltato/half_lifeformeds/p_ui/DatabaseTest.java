/*
 * Robolectric tests of the app's database file, driven through the main screen's menu. Export
 * writes a copy to a picked document, and import replaces the live data from one. A version-1 file
 * is migrated on import, and a file whose schema does not match is refused when opened. Document
 * pickers are faked by answering the started activity-for-result with a URI, and the shadow
 * content resolver serves that URI's streams from temp files.
 */
package com.taltato.half_lifeformeds.p_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The database file: export, import, the version-1 migration and the opens it refuses. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends ScreenTestBase {
    /**
     * The Day table of a valid version-1 file; the refused case passes a different table instead.
     */
    private static final String DAY_TABLE = "CREATE TABLE `Day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`dosage` REAL NOT NULL, `low` REAL NOT NULL, `high` REAL NOT NULL)";

    /**
     * Writes a database with the given Day table, one HalfLife row of 1.5, and Room's master table
     * holding the given identity hash, then stamps the version. Room checks the version and hash
     * when it opens the file.
     */
    private static File databaseFile(File file, int version, String dayTable, String hash) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(dayTable);
        db.execSQL("CREATE TABLE `HalfLife` (`id` INTEGER NOT NULL, `halfLife` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO HalfLife VALUES (1, 1.5)");
        db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT INTO room_master_table VALUES (42, ?)", new Object[]{hash});
        db.setVersion(version);
        db.close();
        return file;
    }

    /**
     * Takes the last activity-for-result request and checks its action and request code. It then
     * returns the given result with the document URI as data, and idles so the handling runs.
     */
    private void answerPicker(String action, int requestCode, int result, Uri document) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, result, new Intent().setData(document));
        idle();
    }

    @Test
    public void exportThenImportRestoresTheListAndHalfLife() throws Exception {
        start();
        row(0).dosageInput.setText("7");
        setText(R.id.etHl, "12");
        click(R.id.btnCalculate);
        Uri document = Uri.parse("content://documents/backup");
        File exported = File.createTempFile("backup", ".db", activity.getCacheDir());
        // Whatever the export writes to the document lands in the temp file, which is then opened
        // directly to check the contents.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, new FileOutputStream(exported));
        menu(R.id.exportData);
        answerPicker(Intent.ACTION_CREATE_DOCUMENT, 22222, Activity.RESULT_OK, document);
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(exported.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = copy.rawQuery("SELECT halfLife FROM HalfLife", null)) {
            assertTrue(cursor.moveToFirst());
            // The half-life typed as 12 was saved before the export.
            assertEquals(12.0, cursor.getDouble(0), 0);
        }

        menu(R.id.delete);
        // The list is emptied and 5 is typed, so a later import has to restore both values.
        answerDialog();
        setText(R.id.etHl, "5");
        menu(R.id.importData);
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, 33333, Activity.RESULT_CANCELED, document);
        // A cancelled picker changes nothing: the list stays empty.
        assertEquals(0, activity.adapter.getItemCount());

        shadowOf(activity.getContentResolver()).registerInputStream(document, new FileInputStream(exported));
        menu(R.id.importData);
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, 33333, Activity.RESULT_OK, document);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(7.0, activity.adapter.getItems().get(0).getDosage(), 0);
        // The imported half-life replaces the 5 typed earlier.
        assertEquals("12.0", text(R.id.etHl));
    }

    @Test
    public void failedImportKeepsTheDatabaseAndSaysSo() throws Exception {
        start();
        row(0).dosageInput.setText("7");
        click(R.id.btnCalculate);
        Uri document = Uri.parse("content://documents/broken");
        File source = File.createTempFile("broken", ".db", activity.getCacheDir());
        // Every bulk read on this stream fails, so copying the document into the database breaks
        // partway.
        shadowOf(activity.getContentResolver()).registerInputStream(document, new FileInputStream(source) {
            @Override
            public int read(byte[] buffer) throws IOException {
                throw new IOException("read failed");
            }
        });
        menu(R.id.importData);
        // The result is delivered while the activity is stopped, as it would be behind a real
        // picker.
        controller.pause().stop();
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, 33333, Activity.RESULT_OK, document);
        assertEquals("Couldn't import database.", ShadowToast.getTextOfLatestToast());
        // The dose saved before the import is still in the database.
        assertEquals(7.0, AppDatabase.getInstance(activity).dayDao().getAll().get(0).getDosage(), 0);
    }

    @Test
    public void importedVersion1FileOpensMigratedToHours() throws Exception {
        start();
        // Version 1 with a hash Room accepts for that schema, so Room migrates the file instead of
        // refusing it.
        File old = databaseFile(File.createTempFile("version1", ".db", activity.getCacheDir()), 1, DAY_TABLE, "cd2eee3b2bc307cb986fd3ef79708cff");
        Uri document = Uri.parse("content://documents/v1");
        shadowOf(activity.getContentResolver()).registerInputStream(document, new FileInputStream(old));
        menu(R.id.importData);
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, 33333, Activity.RESULT_OK, document);
        // The stored half-life of 1.5 comes back as 36.0, showing the migration turned days into
        // hours: 1.5 × 24 = 36.
        assertEquals("36.0", text(R.id.etHl));
    }

    private static String openFailure(String dayTable, int version, String hash) {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the file at the app's database path for "DaysDB", which the open below reads.
        File file = context.getDatabasePath("DaysDB");
        file.getParentFile().mkdirs();
        databaseFile(file, version, dayTable, hash);
        try {
            // Any query forces the open; a refused open surfaces as an IllegalStateException,
            // whose message is returned.
            AppDatabase.getInstance(context).halfLifeDao().getById(1);
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
        // Reached only when the open succeeded.
        fail("the open was not refused");
        return null;
    }

    @Test
    public void failingSchemaCheckStopsTheUpgrade() {
        // This Day table lacks the low and high columns and has no AUTOINCREMENT, so the schema
        // check at version 1 fails and the message names the Day entity.
        String message = openFailure("CREATE TABLE `Day` (`id` INTEGER PRIMARY KEY, `dosage` REAL NOT NULL)", 1, "0000");
        assertTrue(message, message.contains("Day(com.taltato.half_lifeformeds.p_data.Day)"));
    }
}
