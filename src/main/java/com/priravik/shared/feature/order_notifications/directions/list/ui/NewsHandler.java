/*
 * Adapts the fragment's private handleNews method to a one-argument Kotlin function, which the
 * fragment passes to StoreBindings.bind as its news callback. The untyped invoke casts its
 * argument to IntercityDirectionsNews and returns Unit, and the typed one rejects null and
 * forwards through the fragment's static invokeHandleNews accessor.
 */
package com.priravik.shared.feature.order_notifications.directions.list.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import presentation.IntercityDirectionsNews;

final class NewsHandler extends FunctionReferenceImpl implements Function1 {
    NewsHandler(Object obj) {
        super(1, obj, IntercityDirectionsFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/order_notifications/directions/list/presentation/IntercityDirectionsNews;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((IntercityDirectionsNews) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(IntercityDirectionsNews news) {
        Intrinsics.checkNotNullParameter(news, "p0");
        IntercityDirectionsFragment.invokeHandleNews((IntercityDirectionsFragment) this.receiver, news);
    }
}
