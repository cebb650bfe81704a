/*
 * Drives the settings screen through real list taps under Robolectric and checks what each tap
 * stores in the shared preferences and sets as the night mode. setUp resets process state before
 * each test, and tearDown releases the main activity if one was started. openSettings builds
 * SettingActivity and stores its controller in a field. The other helpers reach the preference
 * fragment and its rows through that controller, so openSettings must run first. The tests cover
 * when the main menu opens settings, the four cleaning switches, the follow-system and night
 * switches, the rating dialog and the feedback mail.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.CleanerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.SettingActivity;
import unnamed.AppUtils;
import unnamed.FileScanPrefs;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    private ActivityController<SettingActivity> settings;

    @Before
    public void setUp() {
        // Each test starts from this shared helper's reset, since the assertions read process-wide
        // statics such as AppUtils.prefs.
        resetProcessState();
    }

    @After
    public void tearDown() {
        // main stays null in tests that never start the main screen, so release receives null
        // there.
        release(main);
    }

    private void openSettings(Intent intent) {
        // setup() carries the activity through its lifecycle up to resumed, and idle then runs any
        // work it posted.
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        idle();
    }

    private PreferenceFragmentCompat fragment() {
        // The fragment is looked up by its container id, and the cast requires it to be a
        // PreferenceFragmentCompat.
        return (PreferenceFragmentCompat) settings.get().getSupportFragmentManager().findFragmentById(R.id.settinglayout);
    }

    private void click(String key) {
        RecyclerView list = fragment().getListView();
        // The preference adapter maps a key to its row position, which the RecyclerView needs to
        // find the row.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Scrolling and idling make the list lay out the row; an off-screen position would give no
        // view holder and the tap would fail with a null.
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private TwoStatePreference pref(String key) {
        // The generic return is taken as TwoStatePreference, so a key for any other kind of
        // preference would fail with a cast error.
        return fragment().findPreference(key);
    }

    private PreferenceGroup category() {
        // The night-mode switch is added to and removed from this category.
        return fragment().findPreference("category_1");
    }

    @Test
    public void settingsOpenFromTheMainMenuOnlyBeforeAScan() throws Exception {
        // The storage file gives the scan something to find.
        storageFile("a/cache/x.bin", 5000);
        main = startMain();
        // Before a scan, the settings menu item starts SettingActivity; the intent is kept and
        // reused at openSettings below.
        main.toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        scan(main);
        // After the scan, the same menu action starts nothing.
        main.toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        openSettings(intent);
        // Each switch starts checked and one tap stores false. The default of true in getBoolean
        // means false can only come from a written value.
        for (String key : new String[] {"generic", "aggressive", "corpse", "apk"}) {
            assertTrue(key, pref(key).isChecked());
            click(key);
            assertFalse(key, AppUtils.prefs.getBoolean(key, true));
        }
    }

    @Test
    @Config(qualifiers = "night")
    public void followSystemSwitchHidesAndShowsTheNightSwitchAndBothSetTheNightMode() {
        openSettings(null);
        SettingActivity shown = settings.get();
        // While following the system, the night switch is absent from the category.
        assertNull(category().findPreference("pref_night_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // Turning follow-system off puts the night switch back and sets MODE_NIGHT_YES.
        click("pref_system_mode");
        assertSame(category(), pref("pref_night_mode").getParent());
        assertFalse(AppUtils.isSystemMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        click("pref_system_mode");
        assertNull(category().findPreference("pref_night_mode"));
        assertTrue(AppUtils.isSystemMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // The same activity instance shows that switching modes did not recreate the screen.
        assertSame(shown, settings.get());

        click("pref_system_mode");
        // With follow-system off again, tapping the night switch stores false and selects
        // MODE_NIGHT_NO.
        click("pref_night_mode");
        assertFalse(AppUtils.prefs.getBoolean("pref_night_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private void rateWithStar(int starId) {
        click("rate");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The rate button is disabled until a star is chosen.
        assertFalse(rate.isClickable());
        dialog.findViewById(starId).performClick();
        assertTrue(rate.isClickable());
        rate.performClick();
        idle();
    }

    @Test
    public void rateItemRecordsFewStarsOpensTheStoreForFiveAndFeedbackItemSendsMail() throws Exception {
        openSettings(null);
        // Three stars records that a rating was given and opens nothing.
        rateWithStar(R.id.star_iv3);
        assertTrue(FileScanPrefs.getBoolean(PrefKeys.gaveReputationKey, false));
        assertNull(shadowOf(settings.get()).getNextStartedActivity());

        // With the store app installed, five stars opens a market link for this package.
        installApp("com.android.vending", "Play Store", 1);
        rateWithStar(R.id.star_iv5);
        assertEquals("market://details?id=" + settings.get().getPackageName(),
                shadowOf(settings.get()).getNextStartedActivity().getDataString());

        click("feedback");
        Intent mail = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The feedback row starts a SENDTO mail intent whose subject begins with a fixed prefix.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Phone Cleaner feedback("));
    }
}
