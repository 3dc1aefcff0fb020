/*
 * Shows a static detail screen; creating the activity only inflates its layout.
 */
package com.quavino;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RadioDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_detail);
    }
}
