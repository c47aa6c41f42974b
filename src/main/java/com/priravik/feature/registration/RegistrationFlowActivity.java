/*
 * Hosts the registration navigation flow in one activity. It wraps its base context with a
 * locale-adjusted configuration. On first creation it inflates the navigation graph into the
 * NavHostFragment, sets the start destination, and passes five string values read from lazy fields
 * as that destination's arguments. The lazy fields are read only inside onCreate, so each
 * initializer runs at most once, the first time the graph is set.
 */
package com.priravik.feature.registration;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.feature.registration.ActivityArgInitializer;
import com.priravik.feature.registration.ActivityWindowSetup;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import lib.common.core.util.LocaleContext;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import com.priravik.feature.registration.city.RegistrationPlacesFragmentArgs;

public final class RegistrationFlowActivity extends BaseActivity {

    public final Lazy registrationTokenArg;
    public final Lazy longCodeArg;
    public final Lazy phoneArg;
    public final Lazy selectedCountryCodeArg;
    public final Lazy countryNameArg;

    

	public static final int initialState = 0;

	/**
	 * Each lazy wraps the same initializer type with a distinct index from 0 to 4. An initializer
	 * runs on the first getValue call, not here in the constructor, where the activity has no base
	 * context attached yet.
	 */
	public RegistrationFlowActivity() {
        ActivityArgInitializer selectedcountrycodesource = new ActivityArgInitializer(this, 0);
        selectedCountryCodeArg = LazyKt.lazy(selectedcountrycodesource);
    	ActivityArgInitializer countrynamesource = new ActivityArgInitializer(this, 1);
        countryNameArg = LazyKt.lazy(countrynamesource);
        ActivityArgInitializer registrationtokensource = new ActivityArgInitializer(this, 2);
        registrationTokenArg = LazyKt.lazy(registrationtokensource);
        ActivityArgInitializer phonesource = new ActivityArgInitializer(this, 3);
    	phoneArg = LazyKt.lazy(phonesource);
        ActivityArgInitializer longcodesource = new ActivityArgInitializer(this, 4);
    	longCodeArg = LazyKt.lazy(longcodesource);
    }

    @Override
    public final void attachBaseContext(Context context) {
    	context.getClass();
        Context newbase = LocaleContext.wrap(context, true);
        Configuration configuration = LocaleContext.configuration;
		// LocaleContext.configuration must be set before this activity attaches. If it is null, an
		// uninitialized-property exception is thrown and the base context is never attached.
		if (configuration == null) {
        	Intrinsics.throwUninitializedPropertyAccessException("configuration");
        	throw null;
        }
        // The override configuration is applied before super.attachBaseContext, because
        // ContextThemeWrapper accepts it only before its resources are first created.
        applyOverrideConfiguration(configuration);
    	super.attachBaseContext(newbase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        ActivityWindowSetup.setup(this, WindowSetupLambda.INSTANCE, 12);
        // This runs only on first creation. After recreation the NavHostFragment restores its own
        // graph and back stack, and setting the graph again would restart the flow from its start
        // destination.
        if (savedInstanceState == null) {
            Fragment hostFragment = getSupportFragmentManager().findFragmentById(2131363151);
        	// getClass fails fast with a NullPointerException if the container holds no fragment.
        	hostFragment.getClass();
        	NavHostFragment navhostfragment = (NavHostFragment) hostFragment;
        	NavGraph graph = navhostfragment.getNavController().getNavInflater().inflate(2131820554);
        	// The start destination is overridden here, before the graph reaches the controller,
        	// so the graph resource's own start destination is not used.
        	graph.setStartDestination(2131362333);
        	String selectedcountrycode = (String) selectedCountryCodeArg.getValue();
        	String countryname = (String) countryNameArg.getValue();
        	String phone = (String) phoneArg.getValue();
        	String registrationtoken = (String) registrationTokenArg.getValue();
        	String longcode = (String) longCodeArg.getValue();
        	new RegistrationPlacesFragmentArgs(selectedcountrycode, countryname, phone, registrationtoken, longcode, -1, false, false);
            NavController controller = navhostfragment.getNavController();
            // Start destination arguments
            Bundle bundle = new Bundle();
        	// The keys must match the start destination's argument names. selectedPlaceId is
        	// passed as -1 and both flags as false, the same values given to
        	// RegistrationPlacesFragmentArgs above.
        	bundle.putString("phone", phone);
            bundle.putString("registrationToken", registrationtoken);
            bundle.putString("longCode", longcode);
            bundle.putString("selectedCountryCode", selectedcountrycode);
            bundle.putString("countryName", countryname);
            bundle.putInt("selectedPlaceId", -1);
            bundle.putBoolean("isFromCountries", false);
            bundle.putBoolean("isNeedResult", false);
            controller.getClass();
            // setGraph with a bundle opens the start destination with these arguments.
            controller.setGraph(graph, bundle);
        }
    }
}
