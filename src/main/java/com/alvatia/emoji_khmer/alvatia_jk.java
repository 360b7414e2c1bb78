/*
 * Shows the preferences defined in R.xml.ad_k_bc and reports every change in a toast. onCreate
 * loads the preference resource, then registers this activity as a listener on the default
 * SharedPreferences. Each change calls onSharedPreferenceChanged, which shows a generic toast and,
 * for five known keys, a second toast with the value read back.
 */
package com.alvatia.emoji_khmer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

public class alvatia_jk  extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener {

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ad_k_bc);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }



    /**
     * Values are reread from the default preferences, the same store the listener is registered
     * on. The fallback applies only if the key is absent: false for auto, true for the other four.
     * A change to any other key shows only the generic toast.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Shown for every key before the key-specific toast, so a change to a known key produces
        // two toasts.
        Toast.makeText(getApplicationContext(),"Preference changed" ,Toast.LENGTH_LONG).show();
        if(key.equals("auto")){
            boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto", false);
            Toast.makeText(getApplicationContext(),"Auto completion checkbox " + isChecked ,Toast.LENGTH_LONG).show();
        }else if(key.equals("predict")){
            boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("predict", true);
            Toast.makeText(getApplicationContext(),"Prediction checkbox is " + isChecked ,Toast.LENGTH_LONG).show();
        }else if(key.equals("vibration")){
            boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vibration", true);
            Toast.makeText(getApplicationContext(),"Vibration checkbox is " + isChecked ,Toast.LENGTH_LONG).show();
        }else if(key.equals("sounds")){
            boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sounds", true);
            Toast.makeText(getApplicationContext(),"Sound checkbox is " + isChecked ,Toast.LENGTH_LONG).show();
        }else if(key.equals("key_preview")){
            boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_preview", true);
            Toast.makeText(getApplicationContext(),"Key Preview is " + isChecked ,Toast.LENGTH_LONG).show();
        }

    }

}
