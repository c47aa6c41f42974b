/*
 * Shows the preferences XML whose resource id newInstance puts in the arguments, with the values
 * kept in the shared preferences file named by AppPreferences.NAME.
 */
package com.priravik.driver.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.priravik.driver.app.AppPreferences;

/** The preference screen of a settings activity: the given preferences XML, kept in the app's preferences file. */
@SuppressWarnings("deprecation")
public class PreferencesFragment extends PreferenceFragment {
    private static final String ARG_PREFERENCES = "preferences";

    /**
     * The id goes in the arguments, so a fragment recreated by the system still finds it.
     */
    public static PreferencesFragment newInstance(int preferencesId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PREFERENCES, preferencesId);
        PreferencesFragment fragment = new PreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the XML is added, so the preferences read and write this file.
        getPreferenceManager().setSharedPreferencesName(AppPreferences.NAME);
        addPreferencesFromResource(getArguments().getInt(ARG_PREFERENCES));
    }
}
