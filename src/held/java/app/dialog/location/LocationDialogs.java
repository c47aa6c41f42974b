/*
 * Connects a location dialog to a LocationSourceApi. attachDialog checks its collaborators and
 * passes a configuration callback to configure. buildDialogConfig then fills the builder with two
 * action handlers, the screen rule and fixed display settings. The two handlers differ only in
 * their boolean flag: true for the positive button and false for the negative one.
 */
package app.dialog.location;

import app.driver.status.DeepLinkRouter;
import app.location2.LocationAnimation;
import app.location2.LocationDialogConfig;
import app.location2.LocationDialogFactory;
import app.location2.LocationSourceApi;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import toast.ToastController;

public abstract class LocationDialogs {
    public static final void attachDialog(LocationSourceApi locationResolver, LocationDialogFactory.Listener dialogEventListener, ScreenRestrictionRule requireRule, DeepLinkRouter deeplinkFeature, ToastController toastController) {
        Intrinsics.checkNotNullParameter(locationResolver, "locationResolver");
        Intrinsics.checkNotNullParameter(dialogEventListener, "dialogEventListener");
        Intrinsics.checkNotNullParameter(requireRule, "requireRule");
        Intrinsics.checkNotNullParameter(deeplinkFeature, "deeplinkFeature");
        Intrinsics.checkNotNullParameter(toastController, "toastController");
        // The lambda only captures the arguments, so the builder settings below are applied when
        // configure invokes it with its builder.
        locationResolver.configure(builder -> buildDialogConfig(dialogEventListener, deeplinkFeature, toastController, requireRule, (LocationDialogConfig.Builder) builder));
    }

    private static final Unit buildDialogConfig(LocationDialogFactory.Listener listener, DeepLinkRouter deeplinkRouter, ToastController toastController, ScreenRestrictionRule requireRule, LocationDialogConfig.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$configure");
        builder.setPositiveListener(new LocationDialogAction.Handler(true, listener, deeplinkRouter, toastController));
        builder.setNegativeListener(new LocationDialogAction.Handler(false, listener, deeplinkRouter, toastController));
        builder.setScreenRule(requireRule);
        // Fixed values are a 500 ms timeout, no background dim, no delay and a dialog that cannot
        // be cancelled.
        builder.setTimeoutMillis(500L);
        builder.setDimAmount(0.0f);
        builder.setDelayMillis(0L);
        builder.setCancelable(false);
        builder.setAnimation(new LocationAnimation());
        // The callback is typed as a function returning Unit, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
