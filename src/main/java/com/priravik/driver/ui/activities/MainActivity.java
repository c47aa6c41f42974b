package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen. For now only the way in: the splash opens it for a signed-in driver.
 */
public class MainActivity extends AppCompatActivity {

    /** Opens the main screen, passing on the extras and data the app was launched with. */
    public static Intent createIntent(Context context, Intent launchIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        if (launchIntent != null) {
            intent.setData(launchIntent.getData());
            if (launchIntent.getExtras() != null) {
                intent.putExtras(launchIntent.getExtras());
            }
        }
        return intent;
    }
}
