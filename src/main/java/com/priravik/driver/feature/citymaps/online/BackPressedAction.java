/*
 * Wraps a FragmentActivity as a Kotlin no-argument function that calls the activity's
 * onBackPressed and returns Unit, so it can be passed where a Function0 callback is expected, such
 * as a toolbar's back handler.
 */
package com.priravik.driver.feature.citymaps.online;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BackPressedAction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        onBackPressed();
        return Unit.INSTANCE;
    }

    public final void onBackPressed() {
        ((FragmentActivity) this.receiver).onBackPressed();
    }

    @Override
    public final String getName() {
        return "onBackPressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FragmentActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onBackPressed()V";
    }

    /**
     * Arity 0 matches the argument-free invoke, and the activity becomes the receiver that
     * onBackPressed casts back.
     */
    BackPressedAction(FragmentActivity activity) {
        super(0, activity);
    }
}
