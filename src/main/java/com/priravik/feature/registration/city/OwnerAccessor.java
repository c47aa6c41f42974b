package com.priravik.feature.registration.city;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Reads the lazily resolved view model owner, by kind: 20 its view model store, 21 its default view model factory
 * (the new instance factory when it has none).
 */
@SuppressWarnings("rawtypes")
final class OwnerAccessor implements Function0 {
    private final Lazy owner;
    private final int kind;

    OwnerAccessor(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 20:
                return storeOwner.getViewModelStore();
            case 21:
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : new ViewModelProvider.NewInstanceFactory();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
