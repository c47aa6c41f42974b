/*
 * Wraps the fragment's private handleNews as a one-argument Kotlin function, so StoreBindings can
 * deliver news to the fragment passed in as receiver.
 */
package com.priravik.feature.commission.change_driver.ui;

import com.priravik.feature.commission.change_driver.presentation.ChangeDriverNews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * News function for the {@link ChangeDriverAutoFragment}.
 */
final class NewsFunction extends FunctionReferenceImpl implements Function1 {
    NewsFunction(Object changeDriverAutoFragment) {
        // Records arity 1, the bound fragment, and the name and JVM signature of handleNews.
        super(1, changeDriverAutoFragment, ChangeDriverAutoFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/commission/change_driver/presentation/ChangeDriverNews;)V", 0);
    }

    public final void invoke(ChangeDriverNews news) {
        ChangeDriverAutoFragment.accessHandleNews((ChangeDriverAutoFragment) receiver, news);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ChangeDriverNews) obj);
        return Unit.INSTANCE;
    }
}
