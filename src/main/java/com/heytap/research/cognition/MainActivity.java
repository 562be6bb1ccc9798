/*
 * Shows R.layout.activity_main as the screen's whole content once the base activity has run its
 * own onCreate.
 */
package com.heytap.research.cognition;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
