/*
 * Assembles the status block store from an Android Context. It gathers providers from the profile,
 * driver, order, route and order-cancel components and wraps them in two middlewares. It hands
 * these, a fully defaulted StatusBlockState, the ObserveStatusBlockInfo action and a
 * StatusBlockReducer to StoreFactory.createStore. getDistance is a separate read helper over a
 * StatusBlockState.
 */
package app.statusblock;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import routing.Routes;

import localization.Language;
import localization.LocaleHolder;
import localization.LocaleProvider;

import app.order2.OrderCancelDependencies;
import app.order2.OrderCancelModulesKt;

import app.di2.AppComponent;
import app.di2.ComponentLookupKt;
import app.di2.Coordinator;
import app.di2.Router;

import mvi.ProfileStore;
import mvi.StoreFactory;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.profile.ProfileComponents;

import driver.DriverComponents;

import order.OrderComponents;

import geo.DistanceInfo;

public abstract class StatusBlockFeatureKt {

    public static final ProfileStore createFeature(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        OrderCancelDependencies orderCancelDependenciesCreateOrderCancelDependencies = OrderCancelModulesKt.createOrderCancelDependencies(context);
        LocaleHolder localeHolder = LocaleProvider.getLocaleHolder(context);
        AppComponent appComponent = ComponentLookupKt.getAppComponent(context);
        // Three middleware inputs are wrapped in LazyKt.lazy, so the Router, Coordinator and
        // Language are read from appComponent and localeHolder on first access rather than here;
        // the other providers are fetched eagerly.
        List listListOf = CollectionsKt.listOf(new StatusBlockIntent[]{new ProfileMiddleware(ProfileComponents.getComponent(context).getProfileProvider()), new StatusBlockMiddleware(DriverComponents.getComponent(context).getDriverStateProvider(), OrderComponents.getComponent(context).getOrderProvider(), orderCancelDependenciesCreateOrderCancelDependencies.getLocalSource(), LazyKt.lazy(() -> getTimerProvider(appComponent)), LazyKt.lazy(() -> getOrderProvider(appComponent)), LazyKt.lazy(() -> getRouteProvider(localeHolder)), Routes.getComponent(context).getRouteProvider())});
        // Mask 127 sets all seven default bits, so the initial state has five null fields, the
        // default LocaleProvider and the empty RouteInfo.
        return StoreFactory.createStore(new StatusBlockState(null, null, null, null, null, null, null, 127, null), CollectionsKt.listOf(StatusBlockAction.ObserveStatusBlockInfo.INSTANCE), listListOf, new StatusBlockReducer());
    }

    private static final Router getTimerProvider(AppComponent appComponent) {
        return appComponent.getRouter();
    }

    private static final Coordinator getOrderProvider(AppComponent appComponent) {
        return appComponent.getCoordinator();
    }

    private static final Language getRouteProvider(LocaleHolder localeHolder) {
        return localeHolder.getLanguage();
    }

    public static final double getDistance(StatusBlockState statusBlockState) {
        Intrinsics.checkNotNullParameter(statusBlockState, "<this>");
        DistanceInfo distanceInfo = statusBlockState.getRouteInfo().getDistanceInfo();
        // Returns 0.0 when the route has no DistanceInfo; routeInfo itself is non-null by the
        // StatusBlockState constructor check.
        return distanceInfo != null ? distanceInfo.getDistance() : 0.0d;
    }
}
