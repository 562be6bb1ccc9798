/*
 * Shows the task_main_activity layout as its content after the standard AppCompatActivity setup.
 */
package com.heytap.research.task;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_main_activity);
    }
}
