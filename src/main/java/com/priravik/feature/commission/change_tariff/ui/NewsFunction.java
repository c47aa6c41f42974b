/*
 * Exposes the fragment's private handleNews as a Kotlin Function1, so StoreBindings can hand news
 * to the fragment it receives.
 */
package com.priravik.feature.commission.change_tariff.ui;

import com.priravik.feature.commission.change_tariff.presentation.ChangeTariffNews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * News function for the {@link ChangeTariffFragment}.
 */
final class NewsFunction extends FunctionReferenceImpl implements Function1 {
    NewsFunction(Object changeTariffFragment) {
        // Passes arity 1, the receiver fragment, and the name and JVM signature of handleNews.
        super(1, changeTariffFragment, ChangeTariffFragment.class, "handleNews", "handleNews(Lcom/priravik/feature/commission/change_tariff/presentation/ChangeTariffNews;)V", 0);
    }

    public final void invoke(ChangeTariffNews news) {
        ChangeTariffFragment.accessHandleNews((ChangeTariffFragment) receiver, news);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ChangeTariffNews) obj);
        return Unit.INSTANCE;
    }
}
