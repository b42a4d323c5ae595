/*
 * Tests AdHelper's permission dialog and store link on a fresh Robolectric FragmentActivity. Each
 * test clicks a dialog button or calls the helper, then reads the intents the activity started
 * through its shadow. deniedWith is reset to 0 before every test, so 0 means the denial listener
 * never ran.
 */
package com.dallavan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdHelperTest {
    private FragmentActivity activity;
    /**
     * Receives the which argument passed to the denial listener; the dialog button constants are
     * nonzero.
     */
    private int deniedWith;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        deniedWith = 0;
    }

    /**
     * Shows the dialog with request code 101 and clicks one button on the latest dialog. It then
     * idles the main looper so the click handling and dismissal finish before the asserts.
     */
    private AlertDialog showAndClick(int button) {
        AdHelper.showPermissionDialog(activity, 101, (dialog, which) -> deniedWith = which);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void settingsButtonOpensTheAppSettingsForTheRequestCode() {
        showAndClick(DialogInterface.BUTTON_POSITIVE);

        // The settings screen must be started for a result, with the same request code that was
        // given to showPermissionDialog.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.intent.getData());
        // The positive button must not reach the denial listener.
        assertEquals(0, deniedWith);
    }

    @Test
    public void cancelButtonCallsTheDenialListenerOnly() {
        AlertDialog dialog = showAndClick(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(DialogInterface.BUTTON_NEGATIVE, deniedWith);
        // The negative button starts nothing and closes the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void storeLinkOpensTheStorePage() {
        AdHelper.openStoreApp(activity, "com.example.app");

        // The expected intent is a VIEW on a market: URI that carries the package name as id.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app"), intent.getData());
    }
}
