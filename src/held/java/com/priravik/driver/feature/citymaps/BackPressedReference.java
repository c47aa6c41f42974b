package com.priravik.driver.feature.citymaps;

import androidx.fragment.app.d;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KDeclarationContainer;

/**
 * Callable bound to the captured activity's onBackPressed. d() presses back, while g() and m()
 * return the method's name and JVM signature.
 */
final class BackPressedReference extends FunctionReference implements Function0 {
    BackPressedReference(d activity) {
        super(0, activity);
    }

    public final void goBack() {
        ((d) this.receiver).onBackPressed();
    }

    @Override
    public final String getName() {
        return "onBackPressed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(d.class);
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
