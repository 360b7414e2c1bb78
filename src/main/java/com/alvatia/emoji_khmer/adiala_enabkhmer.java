/*
 * Shows a single screen whose layout_enable row, when tapped, asks the system InputMethodManager
 * to open its input method picker. The user can switch the active keyboard from there without
 * leaving the app.
 */
package com.alvatia.emoji_khmer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

public class adiala_enabkhmer extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adiala_enabkhmer);

        LinearLayout layout_enable = (LinearLayout)findViewById(R.id.layout_enable);
        layout_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
            }
        });


    }
}
