/*
 * Adapts ServiceFragment.render to a Kotlin one-argument function so the store binding can pass
 * states in. invoke casts the argument to ServiceState, rejects null, calls render through the
 * fragment's static access$render bridge on the stored receiver, and returns Unit.
 */
package com.priravik.feature.services.service_detail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import presentation.ServiceState;

final class StateRenderer extends FunctionReferenceImpl implements Function1 {
    StateRenderer(Object receiver) {
        super(1, receiver, ServiceFragment.class, "render",
                "render(Lcom/priravik/feature/services/service_detail/presentation/ServiceState;)V", 0);
    }

    public final void renderState(ServiceState p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ServiceFragment.access$render((ServiceFragment) receiver, p0);
    }

    @Override
    public Object invoke(Object obj) {
        renderState((ServiceState) obj);
        return Unit.INSTANCE;
    }
}
