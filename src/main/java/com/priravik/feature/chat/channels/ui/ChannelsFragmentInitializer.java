package com.priravik.feature.chat.channels.ui;

import app.user.UserComponents;
import kotlin.jvm.functions.Function0;

/** The channel list's injected parts: each comes from the signed-in user's components. */
final class ChannelsFragmentInitializer implements Function0<Object> {
    private final ChannelsFragment fragment;
    private final int kind;

    ChannelsFragmentInitializer(ChannelsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return UserComponents.get(fragment.requireContext());
    }
}
