/*
 * Lets the user save the database file to a chosen document, or replace the file from one, through
 * the system document pickers. The two launch methods start a picker with a request code.
 * handleActivityResult, given the activity's result, matches that code to copy the file in or out.
 * Both paths close the cached AppDatabase before touching the file.
 */
package com.taltato.half_lifeformeds.p_data;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.taltato.half_lifeformeds.p_ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lib.helpers.core.Logs;

public class DatabaseBackup {
    public static void launchExport(MainActivity activity) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, "Dosages Backup");
        // 22222 is the request code that handleActivityResult treats as an export.
        activity.startActivityForResult(intent, 22222);
    }

    public static void launchImport(MainActivity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/octet-stream");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 33333 marks an import in handleActivityResult.
        activity.startActivityForResult(intent, 33333);
    }

    // Copies the chosen document over the database file (import) or the database file into the created document (export)
    public static void handleActivityResult(MainActivity activity, int requestCode, int resultCode, Intent data) {
        Logs.error("onActivityResult Backup");
        // A cancelled picker does nothing.
        if (requestCode == 33333 && resultCode == Activity.RESULT_OK) {
            Logs.error("ACTION_OPEN_DOCUMENT: " + data.getData().getPath());

            try {
                // The path is read while the instance exists. The file is replaced only after
                // the cached instance is dropped, and only by a whole copy made beside it.
                String databasePath = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().getPath();
                // Closing before the copy keeps the open connection from writing to the file that
                // is being replaced.
                AppDatabase.destroyInstance(activity);
                // Copying to a sibling file first means a failed read leaves the current database
                // intact.
                File imported = new File(databasePath + ".import");
                FileOutputStream output = new FileOutputStream(imported);
                StreamUtils.copy(activity.getContentResolver().openInputStream(data.getData()), output);
                output.close();
                // renameTo reports failure by returning false, so that is turned into an
                // IOException to reach the failure toast.
                if (!imported.renameTo(new File(databasePath))) throw new IOException("Couldn't replace " + databasePath);
                Toast.makeText(activity, "Database imported.", Toast.LENGTH_SHORT).show();
                // After the swap the cached instance is empty, so any database access from here on
                // opens the imported file.
                activity.loadData();
                activity.adapter.replaceItems(activity.days, true);
                activity.initHalfLifeInput();
                Logs.error("done");
            } catch (IOException e) {
                e.printStackTrace();
                Logs.error("IOException");
                Toast.makeText(activity, "Couldn't import database.", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 22222 && resultCode == Activity.RESULT_OK) {
            Logs.error("ACTION_CREATE_DOCUMENT");

            try {
                activity.saveData();
                // Closing and reopening lets SQLite fold its journal into the main database file
                // before the raw file is copied.
                AppDatabase.destroyInstance(activity);
                String databasePath = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().getPath();
                OutputStream output = activity.getContentResolver().openOutputStream(data.getData());
                StreamUtils.copy(new FileInputStream(databasePath), output);
                Toast.makeText(activity, "Database exported.", Toast.LENGTH_SHORT).show();
                Logs.error("done");
            } catch (IOException e) {
                e.printStackTrace();
                Logs.error("IOException");
            }
        }

    }
}
