/*
 * Wraps a given activity's onBackPressed as a zero-argument Kotlin function, so that a component
 * which takes a Function0, such as the search bar, can trigger back navigation on that activity.
 * invoke calls onBackPressed on the stored receiver and returns Unit, while getName, getOwner and
 * getSignature describe the referenced method for Kotlin reflection.
 */
package com.priravik.driver.feature.address;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BackPressedReference extends FunctionReference implements Function0 {
    BackPressedReference(FragmentActivity activity) {
        super(0, activity);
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
        this.invokeOnBackPressed();
        return Unit.INSTANCE;
    }

    public final void invokeOnBackPressed() {
        ((FragmentActivity) this.receiver).onBackPressed();
    }
}
