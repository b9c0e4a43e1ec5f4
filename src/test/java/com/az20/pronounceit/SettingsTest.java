/*
 * Opens Settings the way the drawer does, then checks three things: it lists its two preferences,
 * choices made there reach the next speech, and the home arrow leaves. Settings is built from the
 * very intent MainActivity started, after asserting that this intent targets Settings.
 */
package com.az20.pronounceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private Settings settings;
    private ListView preferences;

    /** Opens Settings as the drawer's Settings item does. */
    @Before
    public void openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.selectDrawerItem(main, R.id.settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // android.R.id.list is the ListView that the preference screen draws its rows in, so row
        // positions map to preferences in order.
        preferences = settings.findViewById(android.R.id.list);
    }

    private void pick(int preference, int choice) {
        shadowOf(preferences).performItemClick(preference);
        ShadowLooper.idleMainLooper();
        // Clicking a preference row opens its choice dialog, and this second click picks the entry
        // at that position in the dialog's list. Idling after each click runs what the click
        // posted.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(choice);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsShowsSpeechRateAndPitch() {
        assertEquals(2, preferences.getAdapter().getCount());
        assertEquals("speech_rate", ((Preference) preferences.getAdapter().getItem(0)).getKey());
        assertEquals("pitch", ((Preference) preferences.getAdapter().getItem(1)).getKey());
    }

    @Test
    public void pickedRateAndPitchApplyToTheNextSpeech() {
        // Entry 1 of the rate list and entry 2 of the pitch list are expected to give rate 50 and
        // pitch 150, which speakText picks up from the stored preferences.
        pick(0, 1);
        pick(1, 2);
        main.speakText("Hello");
        assertEquals("150/50", MainActivityTest.pitchAndRate(main.tts));
    }

    @Test
    public void homeArrowLeavesSettings() {
        // clickMenuItem sends android.R.id.home through the activity's menu handling, which is
        // expected to finish it.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
