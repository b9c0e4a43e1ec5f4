/*
 * Hosts the pronunciation screen inside a navigation drawer, routes drawer and toolbar menu
 * choices, and speaks text through one TextToSpeech engine held in a public field. onCreate builds
 * the toolbar, drawer, home fragment, an interstitial ad and the engine, which reports back
 * through onInit, where US English is set. speakText reads rate and pitch from the default shared
 * preferences on every call, so a changed setting applies to the next utterance. The options menu
 * switches the engine's language and shows a matching flag on the menu's first item. Back presses
 * close the drawer, pop the fragment stack, or show the loaded ad before finishing.
 */
package com.az20.pronounceit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.az20.pronounceit.c.PronounceFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Created and first loaded in onCreate, reloaded each time it is closed, and shown only on the
     * back press that exits.
     */
    InterstitialAd interstitialAd;
    /**
     * Created at the end of onCreate with this activity as its init listener, and stopped and shut
     * down in onDestroy.
     */
    public TextToSpeech tts;
    private DrawerLayout drawerLayout;
    /**
     * Stays null until onCreateOptionsMenu runs; onOptionsItemSelected sets item 0's icon to show
     * the chosen language.
     */
    public Menu menu;
    private SharedPreferences preferences;

    private void setupNavigationView(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                selectNavigationItem(menuItem.getItemId());
                return true;
            }
        });
    }

    private void setSpeechLocale(Locale newLocale) {
        tts.setLanguage(newLocale);
    }

    /**
     * Settings, rate, share and more apps only close the start drawer and keep the current
     * fragment; any other id, including the 0 passed from onCreate, replaces the frame with a new
     * PronounceFragment and closes every drawer.
     */
    private void selectNavigationItem(int resId) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment;
        switch (resId) {
            case R.id.settings:
                startActivity(new Intent(MainActivity.this, Settings.class));
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.rate:
                openPlayStoreLink();
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.share:
                shareApp();
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.more_apps:
                openOtherAppsLink();
                drawerLayout.closeDrawer(Gravity.START);
                break;

            default:
                try {
                    // Built by reflection through the no-argument constructor; any exception is
                    // printed and leaves fragment null.
                    fragment = PronounceFragment.class.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = null;
                }
                fragmentManager.beginTransaction().replace(R.id.frame, fragment).commit();
                drawerLayout.closeDrawers();
        }
    }

    private void openPlayStoreLink() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_link))));
    }

    private void openOtherAppsLink() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.other_apps))));
    }

    /**
     * The shared text is play_store_text followed directly by play_store_link, with nothing added
     * between them; any exception is caught and dropped, so nothing is shown to the user.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = getString(R.string.play_store_text);
            sAux += getString(R.string.play_store_link);
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, getString(R.string.share_via)));
        } catch (Exception e) {
        }
    }


    /**
     * Maps the stored label to a TextToSpeech rate where 1 is normal speed, for example "Fast"
     * gives 1.5. A missing preference reads as "", which matches no case, so any unmatched label
     * returns 0.
     */
    private Float getSpeechRate() {
        Float rate = 0f;
        String speech_rate = preferences.getString(getString(R.string.speech_rate), "");
        switch (speech_rate) {
            case "Very slow":
                rate = 0.01f;
                break;
            case "Slow":
                rate = 0.5f;
                break;
            case "Normal":
                rate = 1f;
                break;
            case "Fast":
                rate = 1.5f;
                break;
            case "Very fast":
                rate = 2f;
                break;
        }
        return rate;
    }

    /**
     * Labels map to pitch multipliers, "Low" 0.5, "Normal" 1 and "Fast" 1.5; the empty default and
     * any other label return 0.
     */
    private Float getSpeechPitch() {
        Float pitch = 0f;
        String speech_pitch = preferences.getString(getString(R.string.pitch), "");
        switch (speech_pitch) {
            case "Low":
                pitch = 0.5f;
                break;
            case "Normal":
                pitch = 1f;
                break;
            case "Fast":
                pitch = 1.5f;
                break;
        }
        return pitch;
    }


    /**
     * QUEUE_FLUSH drops whatever is still queued or speaking, so the newest text replaces it. The
     * four-argument speak, which takes a Bundle and an utterance id, exists from API 21; older
     * devices take the three-argument form.
     */
    public void speakText(String toSpeak) {
        tts.setPitch(getSpeechPitch());
        tts.setSpeechRate(getSpeechRate());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        // Calling this method requires API level 21
            tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Checked in order: an open drawer is closed first, then a back stack with more than one entry
     * is popped, and only otherwise does the activity exit.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // With an ad ready, the activity finishes only when the ad is closed, after a new ad
            // request starts, and the early return skips super. With no ad, finish runs and then
            // super.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        finish();
                    }
                });
                return;
            } else
                finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The minimum session duration below is in milliseconds, so 5000 means 5 seconds.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        firebaseAnalytics.setMinimumSessionDuration(5000L);


        // AdMob initialization
        MobileAds.initialize(this.getApplicationContext(), this.getString(R.string.admob_app_id));

        // User preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);

        // Please delete the below 3 lines if you decide not to display the Pronounce Fragment as the home fragment.
        PronounceFragment pronounceFragment = new PronounceFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Committing only when savedInstanceState is null keeps the fragment restored after a
        // configuration change instead of adding another.
        if (savedInstanceState == null) fragmentTransaction.replace(R.id.frame, pronounceFragment).commit();

        // Navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon; syncState sets that icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_drawer_open, R.string.nav_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        setupNavigationView(findViewById(R.id.nav_view));
        // On a fresh start, id 0 reaches the default case and again replaces the frame with a new
        // PronounceFragment.
        if (savedInstanceState == null) selectNavigationItem(0);

        // Interstitial Ad
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(this.getString(R.string.back_press_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The engine starts asynchronously; its result arrives later in onInit.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate reaches the line that
        // creates the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        // Any status other than SUCCESS is ignored, leaving the language unset and no message
        // shown.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast toast = Toast.makeText(this.getApplicationContext(), "Sorry this language is not supported yet", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // Speaking an empty string makes speakText apply the stored pitch and rate right
                // away.
                speakText("");
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnval = true;

        // Each language item sets the engine's locale and puts that flag on item 0; ids not listed
        // go to the superclass.
        switch (item.getItemId()) {
            case R.id.en_us:
                setSpeechLocale(Locale.US);
                menu.getItem(0).setIcon(R.mipmap.us);
                break;

            case R.id.en_uk:
                setSpeechLocale(Locale.UK);
                menu.getItem(0).setIcon(R.mipmap.uk);
                break;

            case R.id.fr:
                setSpeechLocale(Locale.FRANCE);
                menu.getItem(0).setIcon(R.mipmap.fr);
                break;

            case R.id.es:
                // Locales without a Locale constant are built from a language code and a country
                // code, such as "es" and "ES".
                setSpeechLocale(new Locale("es", "ES"));
                menu.getItem(0).setIcon(R.mipmap.es);
                break;

            case R.id.nl:
                setSpeechLocale(new Locale("nl", "NL"));
                menu.getItem(0).setIcon(R.mipmap.nl);
                break;

            case R.id.de:
                setSpeechLocale(new Locale("de", "DE"));
                menu.getItem(0).setIcon(R.mipmap.de);
                break;

            case R.id.pt:
                setSpeechLocale(new Locale("pt", "PT"));
                menu.getItem(0).setIcon(R.mipmap.pt);
                break;

            case R.id.ru:
                setSpeechLocale(new Locale("ru", "RU"));
                menu.getItem(0).setIcon(R.mipmap.ru);
                break;

            default:
                returnval = super.onOptionsItemSelected(item);
        }
        return returnval;
    }

}
