/*
 * Builds a fresh GroupItemsSortDi from an Android context, taking the core module from
 * ProfileComponents and the base id module from BaseIdContextKt.
 */
package app.grouplist;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;
import app.profile.ProfileComponents;
import app.baseid.BaseIdContextKt;
import app.baseid.BaseIdModule;

public abstract class GroupItemsSortDiKt {
    /**
     * Собирает DI-граф сортировки вкладок из контекста приложения.
     */
    public static final GroupItemsSortDi createGroupItemsSortDi(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        CoreModule coreModule = ProfileComponents.getCoreModule(context);
        BaseIdModule baseIdModule = BaseIdContextKt.getComponent(context);
        // Each call creates a new module with its own lazies, so objects are shared only among
        // users of the same returned instance.
        return new GroupItemsSortDi(coreModule, baseIdModule);
    }
}
