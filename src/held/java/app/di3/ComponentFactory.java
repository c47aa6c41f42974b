/*
 * Builds the root dependency graph from one Android context. Each of the three providers is
 * resolved from that same context and handed to RootComponent, which then wires the navigation
 * objects lazily.
 */
package app.di3;

import android.content.Context;

import app.identity.DeviceInfoProvider;

import app.core.CoreModuleProvider;

import installsource.InstallSourceDiProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentFactory {
    public static final RootComponent create(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        return new RootComponent(
                CoreModuleProvider.from(context),
                InstallSourceDiProvider.from(context),
                DeviceInfoProvider.from(context)
        );
    }
}
