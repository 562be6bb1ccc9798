/*
 * Inflates the plan module's main layout when the activity is created and adds no other behavior.
 */
package com.heytap.research.plan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity_main);
    }
}
