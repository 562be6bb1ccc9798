/*
 * Activity that only sets device_activity_main as its content view, with no further setup.
 */
package com.heytap.research.device;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_main);
    }
}
