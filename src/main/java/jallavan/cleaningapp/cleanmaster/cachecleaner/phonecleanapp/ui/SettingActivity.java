/*
 * Shows the app's settings screen: the activity sets a toolbar with a back button and puts a
 * SettingsFragment into its settings container. The fragment loads the preference XML in onCreate
 * and hides the night-mode entry while system mode is on. It passes each mode change to AppUtils,
 * and its rate and feedback entries open a RateDialog or a feedback email.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.RateDialog;

/**
 * Shows all settings of this app
 */
public class SettingActivity extends AppCompatActivity {

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Kept as a field so the night-mode entry can be added back to category_1 after it has
         * been removed.
         */
        private Preference nightModePref;
        private Preference systemModePref;
        /**
         * Captured once in onCreate and used later by the rate entry's click handler.
         */
        public Activity hostActivity;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            hostActivity = getActivity();
            addPreferencesFromResource(R.xml.preference);

            getPreferenceManager();
            nightModePref = getPreferenceScreen().findPreference("pref_night_mode");
            systemModePref = getPreferenceScreen().findPreference("pref_system_mode");
            // When system mode is already on at start, the night-mode entry is taken out so that
            // only the system-mode switch shows.
            if (AppUtils.isSystemMode()) {
                PreferenceGroup category1 = getPreferenceScreen().findPreference("category_1");
                category1.removePreference(nightModePref);
            }
            systemModePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is cast straight to boolean, so this preference must hold a boolean
                    // value. Turning it on removes the night-mode entry and turning it off puts it
                    // back, then AppUtils gets the setting. Returning true lets the new value be
                    // stored.
                    boolean nightSystemMode = (boolean) newValue;
                    if (nightSystemMode) {
                        PreferenceGroup category1 = getPreferenceScreen().findPreference("category_1");
                        category1.removePreference(nightModePref);
                    } else {
                        PreferenceGroup category1 = getPreferenceScreen().findPreference("category_1");
                        category1.addPreference(nightModePref);
                    }
                    AppUtils.setSystemMode(nightSystemMode);
                    return true;
                }
            });

            nightModePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Same contract as the system-mode switch: the boolean is forwarded to
                    // AppUtils.setNightMode and the change is accepted.
                    boolean nightMode = (boolean) newValue;
                    AppUtils.setNightMode(nightMode);
                    return true;
                }
            });

            setupRatePref();
            setupFeedbackPref();
            setHasOptionsMenu(true);

        }

        /**
         * Required override of the abstract method, left empty.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // preferences are added after creation instead
        }

        private void setupRatePref() {
            getPreferenceManager();
            getPreferenceScreen().findPreference("rate").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    RateDialog rateDialog = new RateDialog();
                    rateDialog.show(hostActivity);
                    return true;
                }
            });
        }

        private void setupFeedbackPref() {
            getPreferenceManager();
            getPreferenceScreen().findPreference("feedback").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //send feedback
                    AppHelper.sendFeedbackEmail(getActivity());
                    return true;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        final Activity activity = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // replace drops any fragment already in settinglayout before adding a fresh
        // SettingsFragment.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.settinglayout, new SettingsFragment());
        ft.commit();
        // The navigation bar takes the colorPrimary resource color.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
    }
}
