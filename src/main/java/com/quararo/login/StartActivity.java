package com.quararo.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priravik.R;

/**
 * The launcher. It only hosts the start navigation graph, whose first screen is the splash
 * (com.quararo.login.splash.SplashFragment); the splash routes on from there.
 */
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }
}
