/*
 * Checks two pieces of app code. AppSettings.loadCity reads the city from preferences into static
 * state, and ApiRequest builds a request URL and reports its result type. The city test loads a
 * valid id, then a non-numeric one, showing that loadCity resets AppState.cityId to 0 when the
 * stored id does not parse. The request test uses an anonymous subclass whose one parameter
 * contains a comma, which the built URL must percent-encode.
 */
package com.priravik.driver.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegacyFoundationTest {

    @Test
    public void cityIsLoadedFromPreferencesAndDroppedWithThem() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = AppPreferences.get(context);
        // apply() is enough here because loadCity reads the same preferences object, which sees an
        // applied edit in memory at once.
        prefs.edit().putString("cityid", "42").putString("cityname", "North").apply();

        AppSettings.loadCity(prefs);
        assertEquals(42, AppState.cityId);
        assertEquals("North", AppSettings.cityName);

        prefs.edit().putString("cityid", "x").apply();
        AppSettings.loadCity(prefs);
        assertEquals(0, AppState.cityId);
    }

    @Test
    public void requestIsTheMethodNameOnTheHostWithItsParametersAndTypedResult() {
        // The anonymous subclass's type argument, String[], is what getResultType is expected to
        // return.
        ApiRequest<String[]> request = new ApiRequest<String[]>("SetDestinationWhitelist") {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("zones", "3,7");
                return params;
            }

            @Override
            public void onResult(String[] result, CheckArgs args) {
            }
        };
        assertEquals("http://127.0.0.1:8080/SetDestinationWhitelist?zones=3%2C7",
                request.buildUrl("http://127.0.0.1:8080/"));
        assertEquals(String[].class, request.getResultType());
    }
}
