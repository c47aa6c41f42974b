/*
 * Wraps the fragment's private render as a one-argument Kotlin function, so StoreBindings can push
 * each state to the fragment passed in as receiver.
 */
package com.priravik.feature.commission.change_driver.ui;

import com.priravik.feature.commission.change_driver.presentation.ChangeDriverState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Render state function for the {@link ChangeDriverAutoFragment}.
 */
final class RenderFunction extends FunctionReferenceImpl implements Function1 {
    RenderFunction(Object changeDriverAutoFragment) {
        // Records arity 1, the bound fragment, and the name and JVM signature of render.
        super(1, changeDriverAutoFragment, ChangeDriverAutoFragment.class, "render", "render(Lcom/priravik/feature/commission/change_driver/presentation/ChangeDriverState;)V", 0);
    }

    public final void invoke(ChangeDriverState state) {
        ChangeDriverAutoFragment.accessRender((ChangeDriverAutoFragment) receiver, state);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ChangeDriverState) obj);
        return Unit.INSTANCE;
    }
}
