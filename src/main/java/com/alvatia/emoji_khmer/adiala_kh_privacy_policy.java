/*
 * Displays the activity_adiala_kh_privacy_policy layout as a static screen; no views are bound and
 * no listeners are added in code.
 */
package com.alvatia.emoji_khmer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

public class adiala_kh_privacy_policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adiala_kh_privacy_policy);
    }
}
