/*
 * Drives MainActivity end to end under Robolectric: the pronounce screen, speech with the
 * preferred pitch and rate, the language menu, drawer links and navigation, back handling and the
 * speech engine's ready callback. Each test starts from a freshly set-up activity. Helpers read
 * the engine's stored parameters and push drawer selections through the navigation menu;
 * SettingsTest reuses two of them.
 */
package com.az20.pronounceit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;

import com.az20.pronounceit.c.PronounceFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume and makes it visible, so
        // views and the drawer can be queried at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Pitch and rate as the engine holds them, times 100. */
    static String pitchAndRate(TextToSpeech tts) {
        // TextToSpeech keeps pitch and rate in a private Bundle field, read here by reflection; a
        // pitch of 0.5 and a rate of 2.0 read back as "50/200".
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt("pitch") + "/" + params.getInt("rate");
    }

    /** Lets an animated drawer move settle. */
    private void settleDrawer() {
        // Idling for a second lets the drawer animation run, computeScroll advances its settling,
        // and the final idle runs whatever that step posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    static void selectDrawerItem(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the navigation menu's item handling as a tap would; idling
        // then runs the work it posted.
        navigationView.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsThePronounceScreenAndRecreationKeepsItsText() {
        assertTrue(shownFragment() instanceof PronounceFragment);
        ((EditText) activity.findViewById(R.id.text_to_speak)).setText("Hello");
        // recreate() destroys and rebuilds the activity from its saved state, so the check passes
        // only if the typed text is restored from that state.
        activity = controller.recreate().get();
        assertEquals("Hello", ((EditText) activity.findViewById(R.id.text_to_speak)).getText().toString());
    }

    @Test
    public void pronounceSpeaksTheTypedTextWithThePreferredPitchAndRate() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("speech_rate", "Very fast").putString("pitch", "Low").commit();
        ((EditText) activity.findViewById(R.id.text_to_speak)).setText("Hello world");
        activity.findViewById(R.id.pronounce_button).performClick();
        assertEquals("Hello world", shadowOf(activity.tts).getLastSpokenText());
        assertEquals("50/200", pitchAndRate(activity.tts));
    }

    @Test
    public void languageItemSetsTheSpeechLanguageAndItsFlag() {
        // activity.menu is the options menu the activity keeps; its first item is where the chosen
        // language's flag appears.
        activity.menu.performIdentifierAction(R.id.fr, 0);
        assertEquals(Locale.FRANCE, shadowOf(activity.tts).getCurrentLanguage());
        assertEquals(R.mipmap.fr, shadowOf(activity.menu.getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void drawerLinksStartTheirIntents() {
        selectDrawerItem(activity, R.id.rate);
        // Each getNextStartedActivity call removes the intent it returns, so the three checks read
        // the three starts in order.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.play_store_link), rate.getDataString());

        selectDrawerItem(activity, R.id.share);
        // Share starts a chooser, so the ACTION_SEND intent is found inside the chooser's
        // EXTRA_INTENT extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.play_store_text) + activity.getString(R.string.play_store_link),
                share.getStringExtra(Intent.EXTRA_TEXT));

        selectDrawerItem(activity, R.id.more_apps);
        assertEquals(activity.getString(R.string.other_apps), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pronounceItemShowsThePronounceScreenAndClosesTheDrawer() {
        Fragment before = shownFragment();
        // Opening without animation makes the drawer open at once, so only the closing move needs
        // settling.
        drawer.openDrawer(GravityCompat.START, false);
        selectDrawerItem(activity, R.id.pronounce);
        settleDrawer();
        assertTrue(shownFragment() instanceof PronounceFragment);
        // A different instance shows the item replaces the fragment even when the pronounce screen
        // is already showing.
        assertNotSame(before, shownFragment());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesAnOpenDrawerElseLeaves() {
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it; once the drawer is shut, the second back
        // finishes the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void engineReadyAppliesPitchAndRateOrToastsAMissingLanguage() {
        // No language has been registered as available yet, so the ready callback shows the
        // unsupported-language toast.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Sorry this language is not supported yet", ShadowToast.getTextOfLatestToast());

        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("speech_rate", "Slow").putString("pitch", "Fast").commit();
        // With US English available, the callback applies the stored preferences ("Fast" pitch
        // gives 150, "Slow" rate gives 50), and the last spoken text is empty.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("", shadowOf(activity.tts).getLastSpokenText());
        assertEquals("150/50", pitchAndRate(activity.tts));
    }
}
