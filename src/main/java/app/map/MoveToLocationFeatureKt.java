/*
 * Factory that builds a MoveToLocationFeature for the given Context, rejecting a null context.
 */
package app.map;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class MoveToLocationFeatureKt {
    public static final MoveToLocationFeature createMoveToLocationFeature(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new MoveToLocationFeature(context);
    }
}
