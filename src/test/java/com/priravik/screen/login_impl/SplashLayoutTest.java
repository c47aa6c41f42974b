/*
 * Inflates the splash layout through its generated view binding inside a bare Activity and checks
 * it against the resources. The same-instance check shows that the binding's field and the R id
 * lookup reach one view. The text is compared with its string resource, and the network problems
 * container must start hidden.
 */
package com.priravik.screen.login_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.priravik.screen.login_impl.databinding.LayoutSplashFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline: aapt's R ids and resource apk, as Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
public class SplashLayoutTest {
    @Test
    public void splashLayoutInflatesWithItsIds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LayoutSplashFragmentBinding binding =
                LayoutSplashFragmentBinding.inflate(activity.getLayoutInflater(), null, false);

        assertSame(binding.vConnectToService, binding.getRoot().findViewById(R.id.vConnectToService));
        assertEquals(activity.getString(R.string.splash_connect_to_service), binding.vConnectToService.getText().toString());
        assertEquals(View.GONE, binding.vNetworkProblemsContainer.getVisibility());
    }
}
