package com.priravik.driver.feature.citymaps;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KDeclarationContainer;

/**
 * Callable bound to the captured activity's onBackPressed. goBack() presses back, while getName() and getSignature()
 * return the method's name and JVM signature.
 */
final class BackPressedReference extends FunctionReference implements Function0 {
    BackPressedReference(FragmentActivity activity) {
        super(0, activity);
    }

    public final void goBack() {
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

    @Override
    public Object invoke() {
        goBack();
        return Unit.INSTANCE;
    }
}
