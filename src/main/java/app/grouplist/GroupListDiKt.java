/*
 * Builds a new GroupListDi from the core module that ProfileComponents returns for the given
 * context.
 */
package app.grouplist;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;
import app.profile.ProfileComponents;

public abstract class GroupListDiKt {
    /**
     * Собирает DI-граф списка вкладок группировки.
     */
    public static final GroupListDi createGroupListDi(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        CoreModule coreModule = ProfileComponents.getCoreModule(context);
        // Each call yields a separate module, so its lazily built objects are shared only through
        // the returned instance.
        return new GroupListDi(coreModule);
    }
}
