package com.priravik.driver.feature.ticketmessagelist;

import com.priravik.driver.responses.OrderData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an address to its main text for joining. It holds no state, so one INSTANCE is shared.
 */
final class MainAddressTextSelector extends Lambda<CharSequence> implements Function1<OrderData.Address, CharSequence> {
    public static final MainAddressTextSelector INSTANCE = new MainAddressTextSelector();

    MainAddressTextSelector() {
        super(1);
    }

    @Override
    public final CharSequence invoke(OrderData.Address address) {
        Intrinsics.checkNotNullParameter(address, "it");
        String str = address.main;
        Intrinsics.checkNotNullExpressionValue(str, "it.main");
        return str;
    }
}
