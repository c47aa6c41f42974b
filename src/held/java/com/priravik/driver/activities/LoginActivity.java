/*
 * Login screen that hands control to ActivityNavigator when the session is already logged in, on
 * start and, unless isNavigatingAway is set, on stop.
 */
package com.priravik.driver.activities;

import com.priravik.driver.navigation.ActivityNavigator;
import com.priravik.driver.session.Session;
import com.priravik.driver.ui.activities.BaseActivity2;

public class LoginActivity extends BaseActivity2 {
    @Override
    protected void onStart() {
        super.onStart();
        if(Session.Companion.getInstance().isLoggedIn()){
            ActivityNavigator.onLoginScreenStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean isLogged = Session.Companion.getInstance().isLoggedIn();
        // Both conditions must hold; a stop while isNavigatingAway is set is skipped even for a
        // logged-in session.
        if( !isNavigatingAway.get() && isLogged ){
            ActivityNavigator.onLoginScreenStopped(this);
        }
    }
}
