package com.priravik.feature.chat.channels.ui;

import com.priravik.feature.chat.channels.presentation.SearchMessage;
import com.priravik.feature.chat.impl.databinding.FragmentChannelsBinding;
import com.priravik.tea.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The channel list's consumers, by kind: 0 a new search text for the store, 1 the binding of the fragment's view. */
@SuppressWarnings("rawtypes")
final class ChannelsFragmentConsumer implements Function1 {
    private final ChannelsFragment fragment;
    private final int kind;

    ChannelsFragmentConsumer(ChannelsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                ((Store) fragment.lazyStore.getValue()).accept(new SearchMessage((String) value));
                return Unit.INSTANCE;
            case 1:
                return FragmentChannelsBinding.bind(((ChannelsFragment) value).requireView());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
