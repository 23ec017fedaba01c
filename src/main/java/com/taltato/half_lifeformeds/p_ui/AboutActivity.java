/*
 * Shows the about screen. onCreate sets the layout, styles the action bar, looks up the views,
 * wires five buttons and fills in the installed version name. The button actions are public static
 * methods that take a Context, so they need no instance of this activity. Each action either
 * starts an outside activity through an Intent (a store page with a web fallback, or an email
 * chooser) or shows a dialog. bindViews must run before setClickListeners and showVersion, because
 * both read the fields it fills.
 */
package com.taltato.half_lifeformeds.p_ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.taltato.half_lifeformeds.R;

import lib.helpers.core.Logs;

public class AboutActivity extends AppCompatActivity {

    /**
     * Called right after setContentView in onCreate. It adds an up arrow, a fixed title and a
     * light green background to the support action bar.
     */
    private void setupActionBar() {
        // The whole setup is skipped when there is no action bar.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("About");
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.lightgreen)));
        }
    }

    /**
     * Reads versionName for this app's own package from the PackageManager and writes it into
     * versionText. If the lookup throws NameNotFoundException, the text view keeps its layout
     * default and only a log entry is written.
     */
    private void showVersion(){
        String version;
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logs.error("Couldn't get package info.");
        }
    }

    /**
     * These fields stay null until this runs, so setClickListeners and showVersion must come after
     * it.
     */
    private void bindViews() {
        versionText = findViewById(R.id.tvVersion);
        rateButton = findViewById(R.id.btnRate);
        emailButton = findViewById(R.id.btnEmail);
        privacyButton = findViewById(R.id.btnPrivacy);
        librariesButton = findViewById(R.id.btnLibraries);
        moreButton = findViewById(R.id.btnMore);
    }

    public static void openDeveloperPage(Context context) {
        Uri uri = Uri.parse("market://developer?id=Example.Dev");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The flags start the store screen as its own document in a separate task and keep it out
        // of the history once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the market: scheme, the first startActivity throws
            // ActivityNotFoundException. The same listing is then opened as a web URL through
            // ACTION_VIEW.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Example.Dev")));
        }
    }

    /**
     * The close button has an empty listener because the dialog already dismisses itself when a
     * button is pressed.
     */
    public static void showPrivacyPolicy(Context context){
        new MaterialAlertDialogBuilder(context)
                .setMessage("Privacy policy:\n" +
                        "\n" +
                        "The app saves your settings locally.\n" +
                        "I do not have access to the information saved in the app.\n" +
                        "To delete them uninstall the app and turn off Googles backups.\n" +
                        "\n" +
                        "Depending on your device/account settings Google might collect statistical data about the app.\n" +
                        "They give me access to some of their statistics through the Google Play Console.\n" +
                        "They include things like your country, language or android version, and app crashes but nothing personal.\n" +
                        "All for the purpose of improving the apps stability and user experience.\n" +
                        "Check their homepage if you want to know more.\n" +
                        "https://policies.google.com/privacy.\n" +
                        "\n" +
                        "This privacy policy is subject to change, so I encourage you to check it frequently.\n" +
                        "Last update: 16. September 2021\n" +
                        "\n" +
                        "\n" +
                        "Disclaimer:\n" +
                        "\n" +
                        "Not made for modified/prolonged release pills.\n" +
                        "The half life time does not have any influence on how fast the level rises.\n" +
                        "I don't claim this app provides any medically significant data.\n" +
                        "I'm not a medical expert and all information in this app might be wrong.\n" +
                        "Not made for professional use.\n" +
                        "I do not guarantee that the app is working.\n" +
                        "Do not rely on this app for anything.\n" +
                        "Use at your own risk.\n" +
                        "The software is released as-is without any warranty, responsibility or liability.\n" +
                        "I don't guarantee updates not even if future Android updates break the app.\n" +
                        "By downloading or using the app you agree to all of the above and to use common sense.\n" +
                        "\n" +
                        "\n" +
                        "Imprint:\n" +
                        "\n" +
                        "EXAMPLE_DEV\n" +
                        "Jane Doe\n" +
                        "Example Street 1\n" +
                        "12345 Exampletown\n" +
                        "contact@mail.example")
                .setNegativeButton("close", (di, which) -> {})
                .create().show();
    }

    /**
     * Uses the same store-then-web fallback and flags as openDeveloperPage, but targets this app's
     * own listing by putting context.getPackageName() into the details query.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Opens a email app with address and optional subject prefilled.
     * @param context Context to show options what app should be used.
     */
    public static void sendEmail(Context context) {
        // Sending email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
        // Only the subject is added here. The recipient comes from the mailto: URI, and
        // ACTION_SENDTO with that scheme matches only apps that handle mailto.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Half Life Calc For Meds");
        // Wrapping the intent in a chooser makes the user pick the email app each time.
        context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Each button forwards to one of the static actions with activityContext. The libraries button
     * builds a new DialogFactory dialog on every click.
     */
    private void setClickListeners() {
        rateButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { rateApp(activityContext); } });
        emailButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { sendEmail(activityContext); } });
        privacyButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { showPrivacyPolicy(activityContext); } });
        librariesButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { new DialogFactory(activityContext).createLibrariesDialog().show(); } });
        moreButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { openDeveloperPage(activityContext); } });
    }

    /**
     * The View parameter gives this the signature a layout android:onClick handler needs.
     */
    public void finish(View v) { finish();}

    /**
     * Assigned to this in onCreate and read by the click listeners when a button is pressed.
     */
    Context activityContext;
    TextView versionText;
    Button rateButton, emailButton, privacyButton, librariesButton, moreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        activityContext = this;
        setupActionBar();
        bindViews();
        setClickListeners();
        showVersion();
    }

}
