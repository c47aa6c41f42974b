package app.nortabex;

import android.content.Context;

import app.profile.ProfileComponents;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatusDiFactory {
    /**
     * Each call returns a new NortaBexDi with new Lazy instances.
     */
    public static final NortaBexDi createStatusDi(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new NortaBexDi(ProfileComponents.getCoreModule(context));
    }
}
