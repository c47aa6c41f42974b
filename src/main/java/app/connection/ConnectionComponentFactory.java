/*
 * Builds a ConnectionComponent for a given Android context, looking up each of its seven
 * dependencies from that context through the modules' static accessors.
 */
package app.connection;

import android.content.Context;

import app.baseid.BaseIdContextKt;
import app.hosts.HostsModules;
import app.location.LocationModuleKt;

import app.profile.ProfileComponents;

import driverid.DriverIdModule;

import kotlin.jvm.internal.Intrinsics;

import mcc.MccModules;

public abstract class ConnectionComponentFactory {
    public static final ConnectionComponent createConnectionComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Each call creates a new component with its own lazies, so the objects it builds are not
        // shared with components from earlier calls.
        return new ConnectionComponent(ProfileComponents.getCoreModule(context), ConnectionHolderResolver.resolveConnectionHolder(context), BaseIdContextKt.getComponent(context), HostsModules.getComponentFromContext(context), LocationModuleKt.getLocationModule(context), MccModules.getMccDi(context), DriverIdModule.getDriverIdDi(context));
    }
}
