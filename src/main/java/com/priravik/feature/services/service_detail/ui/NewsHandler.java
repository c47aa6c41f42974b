/*
 * Adapts ServiceFragment.handleNews to a Kotlin one-argument function so the store binding can
 * deliver news. invoke casts the argument to ServiceNews, rejects null, calls handleNews through
 * the fragment's static access$handleNews bridge on the stored receiver, and returns Unit.
 */
package com.priravik.feature.services.service_detail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import presentation.ServiceNews;

final class NewsHandler extends FunctionReferenceImpl implements Function1 {
    NewsHandler(Object receiver) {
        super(1, receiver, ServiceFragment.class, "handleNews",
                "handleNews(Lcom/priravik/feature/services/service_detail/presentation/ServiceNews;)V", 0);
    }

    public final void handleNewsItem(ServiceNews p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ServiceFragment.access$handleNews((ServiceFragment) receiver, p0);
    }

    @Override
    public Object invoke(Object obj) {
        handleNewsItem((ServiceNews) obj);
        return Unit.INSTANCE;
    }
}
