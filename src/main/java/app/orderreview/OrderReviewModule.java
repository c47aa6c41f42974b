/*
 * Creates an OrderReviewDi from the core module registered for a context; each call returns a new
 * instance with its own lazies.
 */
package app.orderreview;

import android.content.Context;

import app.profile.ProfileComponents;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderReviewModule {
    public static final OrderReviewDi createOrderReviewRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new OrderReviewDi(ProfileComponents.getCoreModule(context));
    }
}
