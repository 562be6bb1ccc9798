/*
 * Hosts the main screen of the vascular module; on creation it only inflates the
 * vascular_activity_main layout and adds no further logic.
 */
package com.heytap.research.vascular.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.research.vascular.R;

/**
 * @description: 主界面
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vascular_activity_main);
    }
}
