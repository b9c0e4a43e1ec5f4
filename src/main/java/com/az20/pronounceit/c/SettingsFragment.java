/*
 * Shows the settings screen inflated from the preferences XML resource, once the base class has
 * finished its own creation.
 */
package com.az20.pronounceit.c;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.az20.pronounceit.R;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
