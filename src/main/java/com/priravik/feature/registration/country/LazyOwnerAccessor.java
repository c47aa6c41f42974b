package com.priravik.feature.registration.country;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Reads a lazily resolved view model owner, by kind: 18 its view model store,
 * 19 its default view model factory (the new instance factory when it has none).
 */
@SuppressWarnings("rawtypes")
final class LazyOwnerAccessor implements Function0 {
    private final Lazy owner;
    private final int kind;

    LazyOwnerAccessor(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 18:
                return storeOwner.getViewModelStore();
            case 19:
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : new ViewModelProvider.NewInstanceFactory();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
