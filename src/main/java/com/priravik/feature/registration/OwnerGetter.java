package com.priravik.feature.registration;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Reads a lazily resolved view model owner, by kind: 6, 8 its view model store,
 * 7, 9 its default view model factory (the new instance factory when it has none).
 */
@SuppressWarnings("rawtypes")
public final class OwnerGetter implements Function0 {
    private final Lazy owner;
    private final int kind;

    public OwnerGetter(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 6:
            case 8:
                return storeOwner.getViewModelStore();
            case 7:
            case 9:
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : new ViewModelProvider.NewInstanceFactory();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
