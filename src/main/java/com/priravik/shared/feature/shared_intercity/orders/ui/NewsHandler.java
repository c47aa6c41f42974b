/*
 * Wraps the fragment's private handleNews as a one-argument function so StoreBindings.bind can
 * pass news to it: invoke casts the argument to SharedIntercityOrdersNews, forwards it to the
 * fragment held as the receiver through the static access$handleNews bridge, and returns Unit.
 */
package com.priravik.shared.feature.shared_intercity.orders.ui;

import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersNews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NewsHandler extends FunctionReferenceImpl implements Function1 {
    NewsHandler(Object obj) {
        // The object passed in becomes the receiver, and invoke2 casts it back to the fragment on
        // every call.
        super(1, obj, SharedIntercityOrdersFragment.class, "handleNews", "handleNews(Lcom/priravik/shared/feature/shared_intercity/orders/presentation/SharedIntercityOrdersNews;)V", 0);
    }

    public final void invoke2(SharedIntercityOrdersNews news) {
        SharedIntercityOrdersFragment.access$handleNews((SharedIntercityOrdersFragment) this.receiver, news);
    }

    @Override
    public Object invoke(Object obj) {
        invoke2((SharedIntercityOrdersNews) obj);
        return Unit.INSTANCE;
    }
}
