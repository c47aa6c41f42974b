/*
 * Exposes the fragment's private render as a Kotlin Function1, so StoreBindings can send each
 * state to the fragment it receives.
 */
package com.priravik.feature.commission.change_tariff.ui;

import com.priravik.feature.commission.change_tariff.presentation.ChangeTariffState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Render state function for the {@link ChangeTariffFragment}.
 */
final class RenderFunction extends FunctionReferenceImpl implements Function1 {
    RenderFunction(Object changeTariffFragment) {
        // Passes arity 1, the receiver fragment, and the name and JVM signature of render.
        super(1, changeTariffFragment, ChangeTariffFragment.class, "render", "render(Lcom/priravik/feature/commission/change_tariff/presentation/ChangeTariffState;)V", 0);
    }

    public final void invoke(ChangeTariffState state) {
        ChangeTariffFragment.accessRender((ChangeTariffFragment) receiver, state);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ChangeTariffState) obj);
        return Unit.INSTANCE;
    }
}
