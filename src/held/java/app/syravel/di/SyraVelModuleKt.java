/*
 * Two Kotlin extension helpers: one builds a new FeedbackModule over the profile's core module
 * from a Context, and the other copies an Order's id, address list and completion date into a
 * SyraVel.
 */
package app.syravel.di;

import android.content.Context;

import app.profile.ProfileComponents;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import orders.Order;

public abstract class SyraVelModuleKt {
    public static final FeedbackModule createFeedbackModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new FeedbackModule(
            ProfileComponents.getCoreModule(context)
        );
    }
    
    /**
     * For an order with id 42 whose completion date value is null, the result is a SyraVel with id
     * 42, the order's addresses and an empty dateCompletion.
     */
    public static final SyraVel createSyraVel(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        long id = order.getId();
        List addresses = order.getAddresses();
        String datecompletion = order.getDateCompletion().getValue();
        // SyraVel rejects a null date, so a missing completion date is stored as the empty
        // string.
        if (datecompletion == null) {
            datecompletion = "";
        }
        return new SyraVel(id, addresses, datecompletion);
    }
}
