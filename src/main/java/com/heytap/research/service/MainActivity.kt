/*
 * Activity that only inflates service_activity_main on creation, with no other logic.
 */
package com.heytap.research.service

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_activity_main)
    }
}
