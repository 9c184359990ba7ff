/*
 * Adds HomeFragment into the window's content area on first creation only. On recreation the
 * fragment manager restores the fragment it already holds, so adding it again would stack a second
 * copy on top.
 */
package com.starmoneyapp.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dashboard.HomeFragment;

/** The launcher: hosts the home dashboard. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, HomeFragment.newInstance())
                    .commit();
        }
    }
}
