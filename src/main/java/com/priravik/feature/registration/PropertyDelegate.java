package com.priravik.feature.registration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;
import kotlin.jvm.functions.Function1;

/** A fragment's view binding, made on first read and dropped with the fragment's view. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PropertyDelegate extends LifecycleViewBindingProperty<Fragment, ViewBinding> {

    public PropertyDelegate(Function1 viewBinder) {
        super(viewBinder);
    }

    @Override
    protected LifecycleOwner getLifecycleOwner(Fragment fragment) {
        return fragment.getViewLifecycleOwner();
    }
}
