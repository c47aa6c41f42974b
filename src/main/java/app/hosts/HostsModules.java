/*
 * Gives two ways to reach the hosts component. createHostsComponent builds a new HostsModule from
 * the feature modules found for the context. getComponentFromContext asks the context, or else its
 * application context, for a component it already holds. Each create call yields an independent
 * module with its own memory state.
 */
package app.hosts;

import android.content.Context;

import androidx.annotation.NonNull;

import app.baseid.BaseIdContextKt;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

import app.location.LocationModuleKt;

import mcc.MccModules;

import remoteconfig.RemoteConfigComponents;

import replacehttp.RequestComponents;

public abstract class HostsModules {

    @NonNull
    public static HostsComponent createHostsComponent(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new HostsModule(
                ProfileComponents.getCoreModule(context),
                BaseIdContextKt.getComponent(context),
                RemoteConfigComponents.getComponent(context),
                MccModules.getMccDi(context),
                LocationModuleKt.getLocationModule(context),
                RequestComponents.getComponent(context)
        );
    }

    @NonNull
    public static HostsComponent getComponentFromContext(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Context applicationContext = context;
        // The context itself is used if it provides the component; only otherwise is the
        // application context tried. If neither provides it, a checked Exception whose message
        // contains the interface's class description is thrown.
        if (!(context instanceof HostsComponentProvider)) {
            applicationContext = context.getApplicationContext();
            if (!(applicationContext instanceof HostsComponentProvider)) {
                throw sneakyThrow(new Exception("not found " + String.valueOf(HostsComponentProvider.class)));
            }
        }
        return ((HostsComponentProvider)applicationContext).getHostsComponent();
    }

    // Бросает проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable escapes unchanged while the call site
        // infers T as an unchecked type; the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
