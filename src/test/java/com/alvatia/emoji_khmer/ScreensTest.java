/*
 * Drives each screen of the app under Robolectric and checks where its taps lead: the launcher
 * home and its rating dialog on back, then the select, enable, settings, keyboard-settings, policy
 * and preference screens. A tap goes through performClick, and the intent it started is then taken
 * from the activity's shadow, so each check must read its intent before the next tap. The class
 * config installs Start.PickerShadow so the input method picker call can be counted. The
 * InterstitialAd used here never reports a loaded ad, so assertLoadedAdLivesUntilDismissed swaps a
 * loaded one in by reflection to reach the shown-ad branch.
 */
package com.alvatia.emoji_khmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.PickerShadow.class)
public class ScreensTest {
    /**
     * The one Robolectric application behind every activity built here; toasts are read from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist before any tap.
     */
    private static <T extends Activity> T setup(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Taps the view with the given id and returns the intent that the tap started. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns and gives null when the tap
        // started nothing, which makes assertOpens throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> expected, Intent intent) {
        // Only the class name is compared, not the component's package.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Every toast shown since the test began, in order; the text comes through Start.toastText
     * because a Toast keeps it in its shadow.
     */
    private List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts())
            texts.add(Start.toastText(toast));
        return texts;
    }

    @Test
    public void homeIsTheLauncherAndItsRowsOpenTheirScreens() {
        // Resolved from the manifest, so this also checks that alvatia_hi is the declared
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertOpens(alvatia_hi.class, launch);
        alvatia_hi home = Robolectric.buildActivity(alvatia_hi.class, launch).setup().get();
        // An AdView as first child of both containers shows the home screen adds its banner and
        // rectangle ads during setup.
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) home.findViewById(R.id.rectangleAdContainer)).getChildAt(0) instanceof AdView);
        assertOpens(adiala_select_khmer.class, tap(home, R.id.layout_select));
        assertOpens(adiala_enabkhmer.class, tap(home, R.id.layout_enable));
        assertOpens(adiala_setting_act.class, tap(home, R.id.img_settings));
        // Run last because it replaces the screen's interstitial by reflection.
        assertLoadedAdLivesUntilDismissed(home, R.id.layout_select);
    }

    @Test
    public void backOnHomeAsksForRatingYesOpensStoreNoFinishes() {
        alvatia_hi home = setup(alvatia_hi.class);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Khmer Keyboard", shadowOf(dialog).getTitle());
        assertEquals("Do you want to Rate?", shadowOf(dialog).getMessage());
        // The button's handling is posted to the main looper, so idle() must run before the
        // started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
        // Accepting opens the store without finishing the home screen.
        assertFalse(home.isFinishing());

        // A second back shows a new dialog, which getLatestAlertDialog now returns.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void selectScreenOpensInputMethodSettingsForResult() {
        adiala_select_khmer select = setup(adiala_select_khmer.class);
        select.findViewById(R.id.layout_enable).performClick();
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started.intent.getAction());
        // The settings screen is started for a result with request code 0.
        assertEquals(0, started.requestCode);
    }

    @Test
    public void enableScreenShowsInputMethodPicker() {
        // pickerShown is static and never reset, so the test compares with the count it finds
        // rather than with zero.
        int before = Start.PickerShadow.pickerShown;
        setup(adiala_enabkhmer.class).findViewById(R.id.layout_enable).performClick();
        assertEquals(before + 1, Start.PickerShadow.pickerShown);
    }

    @Test
    public void settingsRowsOpenKeyboardSettingsAndPrivacy() {
        adiala_setting_act settings = setup(adiala_setting_act.class);
        assertOpens(adiala_new_khmer_set.class, tap(settings, R.id.set_key));
        assertOpens(adiala_new_policy.class, tap(settings, R.id.privacy_layout));
        // Uses the keyboard-settings row as the tapped row that shows an ad.
        assertLoadedAdLivesUntilDismissed(settings, R.id.set_key);
    }

    /** An interstitial that has finished loading; it records its show and destroy. */
    private static class LoadedAd extends InterstitialAd {
        /**
         * Set by the overrides so the helper can tell whether the screen called show and destroy.
         */
        boolean shown, destroyed;

        LoadedAd(Context context) {
            super(context, "loaded");
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown = true;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** A tapped row shows the loaded ad, which is destroyed only when dismissed; the next ad stays. */
    private static <T extends Activity & InterstitialAdListener> void assertLoadedAdLivesUntilDismissed(T activity, int row) {
        LoadedAd loaded = new LoadedAd(activity);
        // Writes the private field named interstitialAd; ReflectionHelpers throws if the activity
        // has no such field.
        ReflectionHelpers.setField(activity, "interstitialAd", loaded);
        activity.findViewById(row).performClick();
        assertTrue(loaded.shown);
        // An ad that is still on screen must not be destroyed yet.
        assertFalse(loaded.destroyed);
        // Read after the tap because the screen may already have put its next ad in the field, and
        // that one must survive the dismissal.
        InterstitialAd next = ReflectionHelpers.getField(activity, "interstitialAd");
        activity.onInterstitialDismissed(loaded);
        assertTrue(loaded.destroyed);
        // Dismissing the old ad must leave the field pointing at the same next ad.
        assertSame(next, ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    public void keyboardSettingsOpensPreferencesInNewTask() {
        Intent intent = tap(setup(adiala_new_khmer_set.class), R.id.layout_enable);
        assertOpens(alvatia_jk.class, intent);
        // Exact equality, so any flag besides FLAG_ACTIVITY_NEW_TASK makes this fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void policyRowOpensThePolicyText() {
        Intent intent = tap(setup(adiala_new_policy.class), R.id.layout_enable);
        assertOpens(adiala_kh_privacy_policy.class, intent);
        Activity policy = Robolectric.buildActivity(adiala_kh_privacy_policy.class, intent).setup().get();
        // The policy screen's content view holds one container whose first child is the text;
        // another layout breaks these casts.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }

    @Test
    public void tickingAPreferenceStoresItAndToastsTheKeysValue() {
        alvatia_jk prefs = setup(alvatia_jk.class);
        // Paired with keys by index: "auto" starts unchecked and the other four start checked;
        // each key is the failure message.
        boolean[] defaults = {false, true, true, true, true};
        String[] keys = {"auto", "predict", "vibration", "sounds", "key_preview"};
        for (int i = 0; i < keys.length; i++)
            assertEquals(keys[i], defaults[i], ((CheckBoxPreference) prefs.findPreference(keys[i])).isChecked());

        tapPreference(prefs, "predict");
        // "predict" starts true, so one tap must store false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("predict", true));
        tapPreference(prefs, "auto");
        // Each tap toasts "Preference changed" and then a line for the key, in tap order:
        // "predict" first, then "auto".
        assertEquals(Arrays.asList("Preference changed", "Prediction checkbox is false",
                "Preference changed", "Auto completion checkbox true"), toastTexts());
    }

    /**
     * Clicks every list item whose preference key equals the given one; when none matches nothing
     * is clicked and the later checks fail.
     */
    private static void tapPreference(alvatia_jk prefs, String key) {
        ListView list = prefs.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey()))
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        // Runs work the click posted to the main looper before the stored value and toasts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
