package com.lorvono.boost.power.speed;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: the app theme with a support toolbar as the action bar.
 */
public class ThemedActivity extends AppCompatActivity {
}
