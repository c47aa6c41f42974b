package com.priravik.feature.chat.channels.ui;

import com.priravik.feature.chat.channels.presentation.ChannelsLoader;
import com.priravik.feature.chat.channels.presentation.ChannelsProgress;
import com.priravik.feature.chat.channels.presentation.ChannelsReducer;
import com.priravik.feature.chat.channels.presentation.ChannelsState;
import com.priravik.tea.Store;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The channel list's providers, by kind: 0 the toolbar's up button (back), 2 the loading progress, 3 the store the
 * screen sends its messages to (the retained one), 4 a new store, 5 the search text the store holds.
 */
@SuppressWarnings("rawtypes")
final class ChannelsFragmentAction implements Function0 {
    private final ChannelsFragment fragment;
    private final int kind;

    ChannelsFragmentAction(ChannelsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 2:
                return ChannelsProgress.progressOf(fragment.getStore());
            case 3:
                return fragment.getStore();
            case 4:
                return new Store<>(new ChannelsState(),
                        new ChannelsReducer(new ChannelsLoader(fragment.requireContext().getApplicationContext())),
                        Collections.emptyList());
            case 5:
                return ((ChannelsState) fragment.getStore().getState()).getQuery();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
