/*
 * Supplies the store and the factory that a view model lookup needs, both taken from one view
 * model owner resolved through a Lazy. The owner is produced only when a view model is first
 * requested, and the kind decides which of its two parts comes back.
 */
package com.priravik.feature.registration;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Reads a lazily resolved view model owner, by kind: 6, 8, 12, 18, 20 its view model store,
 * 7, 9, 13, 19, 21 its default view model factory (the new instance factory when it has none).
 */
@SuppressWarnings("rawtypes")
public final class StoreOwnerAccessor implements Function0 {
    private final Lazy owner;
    private final int kind;

    public StoreOwnerAccessor(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The owner is resolved before the kind is checked, so even an unknown kind forces the
        // Lazy.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 6:
            case 8:
            case 12:
            case 18:
            case 20:
                return storeOwner.getViewModelStore();
            case 7:
            case 9:
            case 13:
            case 19:
            case 21:
                // An owner without a default factory of its own gets a NewInstanceFactory, which
                // can only build view models with no-argument constructors.
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : new ViewModelProvider.NewInstanceFactory();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
