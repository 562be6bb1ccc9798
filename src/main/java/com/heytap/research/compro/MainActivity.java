/*
 * Activity whose creation only passes saved state to the AppCompat base; it sets no content view.
 */
package com.heytap.research.compro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
