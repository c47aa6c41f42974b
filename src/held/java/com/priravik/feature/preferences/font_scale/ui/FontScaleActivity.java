/*
 * Sets up the font-scale screen, whose base context is attached through applyBaseContext. onCreate
 * inflates the binding, gives the toolbar a back action and sets the slider's upper bound. It then
 * adds a slider change listener and a button click listener, and binds the store to render and
 * handleNews references. The store is read once from store$delegate using the KProperty in
 * delegatedProperties.
 */
package com.priravik.feature.preferences.font_scale.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import common.BackPressKt;
import com.priravik.feature.preferences.BackPressedReference;
import com.priravik.driver.ui.activities.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.preferences.impl.databinding.ActivityFontScaleBinding;
import com.priravik.feature.preferences.font_scale.ui.FontScaleChangeListener;
import com.priravik.feature.preferences.font_scale.ui.FontScaleClickListener;
import com.priravik.feature.preferences.font_scale.ui.FontScaleInflater;
import com.priravik.feature.preferences.font_scale.ui.FontScaleLambdas;
import com.priravik.feature.preferences.font_scale.ui.FontScaleReference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import com.priravik.tea.Store;
import com.priravik.tea.StoreBindings;
import kotlin.properties.ReadOnlyProperty;
import com.priravik.tea.StoreDelegates;
import helpers.ToolbarHelper;
public final class FontScaleActivity extends BaseActivity {
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(FontScaleActivity.class, "store", "getStore()Lcom/priravik/tea/Store;", 0)};
    public ActivityFontScaleBinding binding;

    public final ReadOnlyProperty store$delegate = StoreDelegates.retainedStore(null, new FontScaleLambdas(6, this));

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is attached through the base class's applyBaseContext with the flag
        // true instead of a direct super call.
        applyBaseContext(context, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFontScaleBinding inflated = (ActivityFontScaleBinding) setContentBinding(FontScaleInflater.INSTANCE, false);
        // A null binding ends setup early, leaving the slider, button and store unwired.
        if (inflated == null) {
            return;
        }
        this.binding = inflated;
        ToolbarHelper.setUp((Toolbar) inflated.root.findViewById(2131363454), 2132017289, new BackPressedReference(0, this, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/FragmentActivity;)V", 1, 29), null);
        ActivityFontScaleBinding rangeBinding = this.binding;
        // Each step rereads binding and throws UninitializedPropertyAccessException if it is
        // unset; the throw null is never reached.
        if (rangeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The range end is put in place before the listener and the store are attached, so it
        // already holds when values first reach the slider.
        rangeBinding.slider.setValueTo(5.0f);
        ActivityFontScaleBinding listenerBinding = this.binding;
        if (listenerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Slider changes are reported to a FontScaleChangeListener built with this activity.
        listenerBinding.slider.addOnChangeListener(new FontScaleChangeListener(this));
        ActivityFontScaleBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        buttonBinding.button.setOnClickListener(new FontScaleClickListener(1, this));
        // The store is read straight from the delegate with delegatedProperties[0] rather than
        // through a getter.
        Store store = (Store) this.store$delegate.getValue(this, delegatedProperties[0]);
        FontScaleReference renderReference = new FontScaleReference(1, this, FontScaleActivity.class, "render", "render(Lcom/priravik/feature/preferences/font_scale/presentation/FontScaleState;)V", 0, 22);
        FontScaleReference newsReference = new FontScaleReference(1, this, FontScaleActivity.class, "handleNews", "handleNews(Lcom/priravik/feature/preferences/font_scale/presentation/FontScaleNews;)V", 0, 23);
        // Bound last, once the slider and button are wired; the references name render with a
        // FontScaleState and handleNews with a FontScaleNews.
        StoreBindings.bind(store, this, renderReference, newsReference);
    }
}
