package com.priravik.driver.feature.feedback.chat;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import l.a0.c.Function0;
import l.a0.d.Intrinsics;
import l.a0.d.Lambda;

/**
 * On each call, asks the producer for its owner and returns that owner's ViewModelStore. The owner
 * must be a ViewModelStoreOwner, or the cast fails.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.c(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
