/*
 * Shows the current order in a tab. Both f1() and onPageSelected() call loadCurrentOrder(), which
 * reads the "CURRENT_ORDER" cache entry and, when it holds OrderData, passes it to applyOrder().
 * applyOrder() reuses or creates the OrderInfoFragment tagged "ORDER_INFO" and either fills it at
 * once or adds or shows it and leaves the filling to a ready action. t0() publishes the tab's
 * request under "pOrderTabReques". The over-lock-screen flag travels from newInstance() through
 * the arguments bundle to c().
 */
package com.priravik.driver.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.driver.core.cache.memory.CacheEntry;
import lib.driver.core.cache.memory.CacheManager;
import lib.driver.core.common.DistanceFormatter;
import lib.driver.core.common.requests.TabRequestStore;
import lib.driver.core.common.requests.model.TabRequest;
import lib.driver.core.common.requests.model.TabRequestEntry;
import lib.driver.core.common.requests.model.cache.TabRequestCache;
import lib.driver.core.text.TextUtils2;
import lib.driver.core.ui.tabs.FragmentAction;
import lib.driver.core.ui.tabs.TabFragment;

import com.priravik.driver.app.AppSettings;
import com.priravik.driver.app.MainScreen;
import com.priravik.driver.responses.TaxiOrderResponse;
import com.priravik.driver.responses.order;

import ir.priravik.driver.R;

public class CurrentOrderFragment extends BaseFragment implements TabFragment {

    /**
     * The flag is stored under "over_lock_screen", the same key c() reads back.
     */
    public static CurrentOrderFragment newInstance(boolean overLockScreen) {
        Bundle args = new Bundle(1);
        args.putBoolean("over_lock_screen", overLockScreen);
        CurrentOrderFragment f = new CurrentOrderFragment();
        f.m(args);
        return f;
    }

    @Override
    public void c(Bundle state) {
        // The flag is read from l0(), which is kept across recreation; without it, or with the
        // key absent, the flag is false. It is set before super.c runs.
        Bundle args = l0();
        overLockScreen = args != null && args.getBoolean("over_lock_screen");
        super.c(state);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_current_order, container, false);
    }

    @Override
    public void f1() {
        super.f1();
        loadCurrentOrder();
    }

    @Override
    public void t0() {
        // When auto requests are disabled, a null request is stored, so both the store and the
        // cache hold null for this key.
        TabRequest request = null;
        if (!AppSettings.autoRequestDisabled) {
            request = TabRequest.withParam("auto", "1");
        }
        TabRequestStore.getInstance().setRequest("pOrderTabReques", request);
        // the request is also remembered per hosting activity
        if (g0() != null) {
            TabRequestCache.getEntries().put(g0().getClass().getSimpleName(), new TabRequestEntry("pOrderTabReques", request));
        }
    }

    @Override
    public void onPageSelected(MainScreen mainScreen) {
        super.onPageSelected(mainScreen);
        loadCurrentOrder();
    }

    /**
     * Nothing changes when the cached value is not OrderData; the fragment keeps whatever it last
     * showed.
     */
    private void loadCurrentOrder() {
        final CacheEntry entry = CacheManager.getInstance().get("CURRENT_ORDER");
        if (entry.isOfType(TaxiOrderResponse.OrderData.class)) {
            applyOrder((TaxiOrderResponse.OrderData) entry.getValue());
        }
    }

    /**
     * The ready action is set before either branch, so both branches leave it pointing at this
     * order. When V0() is true the data is written directly; otherwise filling is left to that
     * action once the fragment is added or shown.
     */
    private void applyOrder(TaxiOrderResponse.OrderData orderData) {
        final FragmentManager fm = m0();
        final OrderInfoFragment f = findOrderInfoFragment(fm);
        f.setOnReadyAction(createCallback(orderData));
        if (f.V0()) {
            fillOrderInfo(f, orderData);
        } else {
            showOrderInfo(fm, f);
        }
    }

    /**
     * Looking up the tag first means repeated loads reuse one fragment instead of adding a second
     * one. A new instance receives the "ORDER_INFO" tag only when showOrderInfo adds it.
     */
    private OrderInfoFragment findOrderInfoFragment(FragmentManager fm) {
        final OrderInfoFragment f;
        Fragment _f = fm.findFragmentByTag("ORDER_INFO");
        if (_f != null) {
            f = (OrderInfoFragment) _f;
        } else {
            f = new OrderInfoFragment();
        }
        return f;
    }

    private FragmentAction createCallback(final TaxiOrderResponse.OrderData orderData) {
        return new FragmentAction() {
            @Override
            public void execute(Fragment f) {
                fillOrderInfo((OrderInfoFragment) f, orderData);
            }
        };
    }

    /**
     * O0() picks between showing the existing fragment and adding it to R.id.content_fragment with
     * the "ORDER_INFO" tag that findOrderInfoFragment later looks up.
     */
    private void showOrderInfo(FragmentManager fm, OrderInfoFragment f) {
        // 4097 is the fragment "open" transition
        if(f.O0()) {
            final FragmentTransaction p = fm.a();
            p.a(4097);
            p.e(f);
            p.c();
        } else {
            final FragmentTransaction p = fm.a();
            p.a(4097);
            p.a(R.id.content_fragment, f, "ORDER_INFO");
            p.c();
        }
    }

    private void fillOrderInfo(OrderInfoFragment f, TaxiOrderResponse.OrderData orderData) {
        final order.OrderDetails orderDetails = orderData.details;
        // Without details the fragment is left untouched, not even cleared.
        if (orderDetails == null) {
            return;
        }

        // Clearing first means that any item a branch below does not set stays empty rather than
        // keeping the previous order's value.
        f.clear();
        f.setOrderId(orderData.id);
        f.setDetailsVisible(true);
        f.setHeader(orderDetails.header);
        if ("TAXIMETER".equals(AppSettings.fareMode)) {
            // in taximeter mode the info items are built from the running counters
            final TaxiOrderResponse.OrderInfoTexts infoTexts = orderData.infoTexts;
            if (infoTexts != null) {
                f.setInfoItems(buildInfoItems(infoTexts));
                // The price text is written into the payment object before setPayment() so the
                // payment section shows the taximeter price. Without infoTexts neither the items
                // nor the price change.
                orderDetails.payment.priceText = orderData.infoTexts.priceText;
            }
        } else {
            f.setInfoItems(orderData.infoItems);
            f.setExtraItems(orderDetails.extraItems);
        }
        f.setPayment(orderDetails.payment);
        f.setRoute(orderDetails.route);
        f.setComment(orderDetails.comment);
        f.setOptions(orderDetails.options);
        f.setClient(orderDetails.client);
        // The mission flag is true only for the statuses "MIS_DO_WAITING" and "MISSION_DO".
        f.setMissionActive("MIS_DO_WAITING".equals(AppSettings.orderStatus) ||
                "MISSION_DO".equals(AppSettings.orderStatus));
        f.refresh();
    }

    /**
     * Slot 0 holds distance and slot 1 holds time. A slot stays null when its texts are empty or
     * have fewer than two entries.
     */
    private order.OrderInfoItem[] buildInfoItems(TaxiOrderResponse.OrderInfoTexts t) {
        final order.OrderInfoItem[] items = new order.OrderInfoItem[2];
        if (!TextUtils2.isEmpty(t.distanceTexts)) {
            if (t.distanceTexts.length >= 2) {
                String title = t.distanceTexts[0];
                // The distance is computed in metres and then divided by 1000. For example,
                // travelled 1500 plus pending 500 gives 2000, and 2.0 is passed to the formatter.
                // Only the first "{0}" is replaced.
                title = title.replaceFirst("\\{0\\}", DistanceFormatter.format(
                        (AppSettings.travelledDistance + AppSettings.pendingDistance) / 1000f));
                items[0] = new order.OrderInfoItem("LEN", title, t.distanceTexts[1]);
            }
        }
        if (!TextUtils2.isEmpty(t.timeTexts)) {
            if (t.timeTexts.length >= 2) {
                String title = t.timeTexts[0];
                // The "{0}" placeholder takes the elapsed seconds divided by 60. For example, 120
                // seconds becomes "2".
                title = title.replaceFirst("\\{0\\}", String.valueOf(AppSettings.elapsedSeconds / 60L));
                items[1] = new order.OrderInfoItem("FTIME", title, t.timeTexts[1]);
            }
        }
        return items;
    }
}
