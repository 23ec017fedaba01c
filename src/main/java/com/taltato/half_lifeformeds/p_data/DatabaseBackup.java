package com.taltato.half_lifeformeds.p_data;

import android.content.Intent;
import android.widget.Toast;

import com.taltato.half_lifeformeds.p_ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.helpers.core.Logs;

public class DatabaseBackup {
    public static void launchExport(MainActivity activity) {
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/octet-stream");
        intent.putExtra("android.intent.extra.TITLE", "Dosages Backup");
        // 22222 identifies export results in handleActivityResult; keep the two in step.
        activity.startActivityForResult(intent, 22222);
    }

    public static void launchImport(MainActivity activity) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("application/octet-stream");
        intent.addCategory("android.intent.category.OPENABLE");
        // 33333 identifies import results in handleActivityResult.
        activity.startActivityForResult(intent, 33333);
    }

    // Copies the chosen document over the database file (import) or the database file into the created document (export)
    public static void handleActivityResult(MainActivity activity, int requestCode, int resultCode, Intent data) {
        Logs.error("onActivityResult Backup");
        // -1 is Activity.RESULT_OK, so a cancelled picker does nothing.
        if (requestCode == 33333 && resultCode == -1) {
            Logs.error("ACTION_OPEN_DOCUMENT: " + data.getData().getPath());

            try {
                // The path is read while the instance exists. The file is replaced only after
                // the cached instance is dropped, and only by a whole copy made beside it.
                String databasePath = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().getPath();
                AppDatabase.destroyInstance(activity);
                File imported = new File(databasePath + ".import");
                FileOutputStream output = new FileOutputStream(imported);
                StreamUtils.copy((FileInputStream) activity.getContentResolver().openInputStream(data.getData()), output);
                output.close();
                if (!imported.renameTo(new File(databasePath))) throw new IOException("Couldn't replace " + databasePath);
                Toast.makeText(activity, "Database imported.", 0).show();
                // Reloads from the copied file and hands the new days to the adapter before
                // refreshing the half-life input.
                activity.loadData();
                activity.adapter.replaceItems(activity.days, true);
                activity.initHalfLifeInput();
                Logs.error("done");
            } catch (IOException e) {
                e.printStackTrace();
                Logs.error("IOException");
                Toast.makeText(activity, "Couldn't import database.", 0).show();
            }
        }

        if (requestCode == 22222 && resultCode == -1) {
            Logs.error("ACTION_CREATE_DOCUMENT");

            try {
                // Data is saved and the instance rebuilt before the copy, so the exported file
                // includes what saveData wrote.
                activity.saveData();
                AppDatabase.destroyInstance(activity);
                String databasePath = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().getPath();
                FileOutputStream output = (FileOutputStream) activity.getContentResolver().openOutputStream(data.getData());
                StreamUtils.copy(new FileInputStream(databasePath), output);
                Toast.makeText(activity, "Database exported.", 0).show();
                Logs.error("done");
            } catch (IOException e) {
                e.printStackTrace();
                Logs.error("IOException");
            }
        }

    }
}
