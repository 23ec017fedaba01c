/*
 * Robolectric tests of the About screen and of the theme overlay helper. The first test reaches
 * AboutActivity from the main menu, then presses each button in turn and checks the intent
 * started, the dialog shown, or that the activity finishes. The second test checks that
 * MaterialThemeOverlay.wrap makes a new context only when a materialThemeOverlay attribute is
 * present.
 */
package com.taltato.half_lifeformeds.p_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.taltato.half_lifeformeds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends ScreenTestBase {

    @Test
    public void aboutScreenButtons() {
        start();
        menu(R.id.about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("2.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("About", about.getSupportActionBar().getTitle());

        // No app takes market:// here, so Rate falls back to the store's web address.
        String web = "http://play.google.com/store/apps/details?id=com.taltato.half_lifeformeds";
        // Registers a made-up activity for exactly this view intent, so resolution succeeds only
        // for the web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checking on, starting an intent that no activity resolves throws, and that is what
        // sends Rate to the fallback. Checking is switched off again afterwards so the later
        // buttons can start unresolved intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.btnRate).performClick();
        assertEquals(web, shadowOf(about).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        about.findViewById(R.id.btnEmail).performClick();
        // The email button starts a chooser, and the real mail intent is carried inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:contact@mail.example", email.getDataString());
        assertEquals("Half Life Calc For Meds", email.getStringExtra(Intent.EXTRA_SUBJECT));

        about.findViewById(R.id.btnPrivacy).performClick();
        // Privacy and Libraries show dialogs instead of starting activities, so the test inspects
        // the latest dialog.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().startsWith("Privacy policy"));
        about.findViewById(R.id.btnLibraries).performClick();
        assertEquals("Libraries", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        about.findViewById(R.id.btnMore).performClick();
        // Checking is off by now, so this link is recorded even though no handler exists for it.
        assertEquals("market://developer?id=Example.Dev", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void themeOverlayWrapsTheContextOnlyWhenSet() {
        // An activity context supplies the app theme that obtainStyledAttributes resolves against.
        Context context = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay, "@style/AboutTheme").build();
        Context themed = MaterialThemeOverlay.wrap(context, overlay, 0, 0);
        assertEquals(R.style.AboutTheme, ((ContextThemeWrapper) themed).getThemeResId());
        // With no attribute set, the same object comes back rather than a new wrapper.
        assertSame(context, MaterialThemeOverlay.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
