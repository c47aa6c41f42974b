/*
 * Creates RefuelInfoViewHolder instances for the refuel details adapter from an inflated row view,
 * while describing itself as a reference to that holder's constructor.
 */
package com.priravik.driver.feature.gasstations.refuel;

import android.view.View;

import com.priravik.driver.feature.gasstations.refuel.adapter.RefuelInfoViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Reference to the view holder constructor, used by the adapter to create items
final class RefuelItemFactory extends FunctionReference implements Function1 {
    /**
     * One shared instance, handed to ItemDelegate.
     */
    public static final RefuelItemFactory INSTANCE = new RefuelItemFactory();

    RefuelItemFactory() {
        super(1);
    }

    /**
     * The argument must be a View; anything else fails the cast.
     */
    @Override
    public final Object invoke(Object p1) {
        return new RefuelInfoViewHolder((View) p1);
    }

    /**
     * Name, owner and signature together identify the one-argument View constructor of
     * RefuelInfoViewHolder.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RefuelInfoViewHolder.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/view/View;)V";
    }
}
