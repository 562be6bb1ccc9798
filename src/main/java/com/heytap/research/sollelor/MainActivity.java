/*
 * Activity that, after the base class has run onCreate, shows the activity_main layout as its
 * content.
 */
package com.heytap.research.sollelor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }
}
