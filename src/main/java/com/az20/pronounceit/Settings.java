/*
 * Shows the preference screen, a SettingsFragment added through the framework FragmentManager,
 * under a toolbar whose up arrow goes back. The fragment is added only on a fresh start, so a
 * recreated activity keeps the restored one.
 */
package com.az20.pronounceit;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.az20.pronounceit.c.SettingsFragment;

public class Settings extends AppCompatActivity {

    private void enableHomeButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tagged "settings_fragment" so it can be looked up later, and added without a back stack
        // entry.
        if (savedInstanceState == null)
            fragmentTransaction.add(R.id.frame, settingsFragment, "settings_fragment").commit();

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        enableHomeButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnval = true;

        switch (item.getItemId()) {
            // The up arrow is handled as a Back press, so it leaves this screen the same way the
            // Back key does.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                returnval = super.onOptionsItemSelected(item);
        }
        return returnval;
    }
}
