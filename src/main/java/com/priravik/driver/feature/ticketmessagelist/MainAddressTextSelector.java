/*
 * Maps an Address to its main address text, serving as the per-item transform when
 * AttachedOrderView joins an order's addresses; one shared INSTANCE with no fields is used, and a
 * null main address fails the non-null check.
 */
package com.priravik.driver.feature.ticketmessagelist;

import com.priravik.driver.domain.model.order.Address;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainAddressTextSelector extends Lambda<CharSequence> implements Function1<Address, CharSequence> {
    public static final MainAddressTextSelector INSTANCE = new MainAddressTextSelector();

    MainAddressTextSelector() {
        super(1);
    }

    @Override
    public final CharSequence invoke(Address address) {
        Intrinsics.checkNotNullParameter(address, "it");
        String str = address.getMainAddress();
        Intrinsics.checkNotNullExpressionValue(str, "it.mainAddress");
        return str;
    }
}
