package com.priravik.driver.feature.ticketmessagelist;

import com.priravik.driver.responses.OrderData;

import n.a0.c.l_2;
import n.a0.d.m_2;
import n.a0.d.n_2;

/**
 * Maps an address to its main text for joining. It holds no state, so one INSTANCE is shared.
 */
final class MainAddressTextSelector extends n_2<CharSequence> implements l_2<OrderData.Address, CharSequence> {
    public static final MainAddressTextSelector INSTANCE = new MainAddressTextSelector();

    MainAddressTextSelector() {
        super(1);
    }

    @Override
    public final CharSequence h(OrderData.Address address) {
        m_2.f(address, "it");
        String str = address.main;
        m_2.e(str, "it.main");
        return str;
    }
}
