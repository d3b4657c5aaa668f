/*
 * Shows a static about screen: onCreate only inflates the activity_about layout and keeps no other
 * state.
 */
package com.galvinex.lndprofessional.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvinex.lndprofessional.R;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
