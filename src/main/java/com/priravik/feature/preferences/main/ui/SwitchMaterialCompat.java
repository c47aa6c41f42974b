/*
 * A Material switch whose isLaidOut always returns true, with constructors that mirror a Kotlin
 * optional attribute set.
 */
package com.priravik.feature.preferences.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SwitchMaterialCompat extends SwitchMaterial {
    @Override
    public final boolean isLaidOut() {
        return true;
    }

    public SwitchMaterialCompat(Context context) {
        this(context, null, 2, null);
    }

    /**
     * Kotlin default-argument constructor: bit 2 of mask marks attributeSet as omitted, so it
     * becomes null; the one-argument constructor passes 2 to get exactly that.
     */
    public SwitchMaterialCompat(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public SwitchMaterialCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
