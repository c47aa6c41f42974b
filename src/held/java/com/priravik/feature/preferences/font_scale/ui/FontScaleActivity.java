package com.priravik.feature.preferences.font_scale.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.BackNavigation;
import unnamed.BackPressedReference;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.FontScaleBinding;
import unnamed.FontScaleChangeListener;
import unnamed.FontScaleClickListener;
import unnamed.FontScaleInflater;
import unnamed.FontScaleLambdas;
import unnamed.FontScaleReference;
import unnamed.PropertyInfo;
import unnamed.ReadOnlyPropertyInfo;
import unnamed.Store;
import unnamed.StoreBindings;
import unnamed.StoreDelegate;
import unnamed.StoreDelegates;
import unnamed.ToolbarSetup;
import unnamed.ViewBindings;

public final class FontScaleActivity extends BaseActivity {
    /**
     * Index 0 is the property metadata passed to store$delegate when the store is read in
     * onCreate.
     */
    public static final PropertyInfo[] delegatedProperties = {new ReadOnlyPropertyInfo(FontScaleActivity.class, "store", "getStore()Lcom/priravik/tea/Store;")};
    public FontScaleBinding binding;

    public final StoreDelegate store$delegate = StoreDelegates.create(null, new FontScaleLambdas(6, this), 3);

    /**
     * The base context is attached through applyBaseContext with the flag set to true, not by
     * calling super.attachBaseContext directly.
     */
    @Override
    public final void attachBaseContext(Context context) {
        applyBaseContext(context, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null binding ends onCreate early. The slider, button and store are then left unwired.
        FontScaleBinding inflated = (FontScaleBinding) ViewBindings.setContent(this, FontScaleInflater.INSTANCE, 12);
        if (inflated == null) {
            return;
        }
        this.binding = inflated;
        ToolbarSetup.setUp((Toolbar) inflated.root.findViewById(2131363454), 2132017289, new BackPressedReference(0, this, BackNavigation.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 29), null, 12);
        FontScaleBinding rangeBinding = this.binding;
        if (rangeBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The slider's upper bound of 5.0 is set here in code, so any value the change listener
        // receives is at most 5.0.
        rangeBinding.slider.setValueTo(5.0f);
        FontScaleBinding listenerBinding = this.binding;
        if (listenerBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        listenerBinding.slider.addOnChangeListener(new FontScaleChangeListener(this));
        FontScaleBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        buttonBinding.button.setOnClickListener(new FontScaleClickListener(1, this));
        // The store is bound only after the slider range and listeners are set. That way render
        // can move the slider within its final range.
        Store store = (Store) this.store$delegate.getValue(delegatedProperties[0], this);
        FontScaleReference renderReference = new FontScaleReference(1, this, FontScaleActivity.class, "render", "render(Lcom/priravik/feature/preferences/font_scale/presentation/FontScaleState;)V", 0, 22);
        FontScaleReference newsReference = new FontScaleReference(1, this, FontScaleActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/font_scale/presentation/FontScaleNews;)V", 0, 23);
        StoreBindings.bind(store, this, renderReference, newsReference);
    }
}
