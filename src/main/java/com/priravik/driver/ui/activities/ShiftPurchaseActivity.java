/*
 * Lists shift tariffs from "GetSmenaTariffs" and lets the driver buy one after a confirmation
 * dialog. onCreate sets up the adapter, whose buy callback builds that dialog; its positive action
 * sends a "BuySmena" request carrying the tariff ID and reloads the list when the result arrives.
 * onPostCreate sets the title and performs the first load. Both onCreate and onPostCreate stop
 * early when hasAccess is false, so without access no list is set up and nothing is loaded.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.network.api.request.types.base.BuyShiftRequest;
import com.priravik.driver.responses.ShiftTariff;
import com.priravik.driver.view.adapters.ShiftTariffAdapter;
import com.priravik.driver.view.adapters.TariffClickListener;
import com.priravik.driver.common.ui.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShiftPurchaseActivity extends BaseActivity {

    /**
     * The adapter is null until onCreate builds it and again after onDestroy, and loadShiftTariffs
     * checks it before use.
     */
    private ShiftTariffAdapter shiftAdapter;

    /**
     * Started as a plain activity, with no result returned to the caller.
     */
    public static void startShiftPurchase(Context context) {
        context.startActivity(new Intent(context, ShiftPurchaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_recyclerview);

        // The layout is set even without access, but the adapter and list are not set up.
        if (!hasAccess) return;

        shiftAdapter = new ShiftTariffAdapter(new TariffClickListener.OnBuyClickListener() {
            @Override
            public void onBuyClick(ShiftTariff tariff) {
                // The format string receives the tariff name, its price and the app's currency, in
                // that order.
                String message = getString(R.string.BuyShiftForPriceTextFmt, tariff.name, tariff.price, AppState.getCurrency());
                Dialog.DialogBuilder dialogBuilder = new Dialog.DialogBuilder(ShiftPurchaseActivity.this);
                dialogBuilder.setTitle(R.string.Shift);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(R.string.Yes);
                dialogBuilder.setPositiveAction(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The request sends only the chosen tariff's ID and defers result handling
                        // to BuyShiftRequest before reloading.
                        BuyShiftRequest buyShiftRequest = new BuyShiftRequest(ShiftPurchaseActivity.this, "BuySmena") {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("ID", tariff.id);
                                return params;
                            }

                            @Override
                            public void onResult(String data, CheckArgs args) {
                                if (destroyed) return;
                                // The base handling runs first, and the tariff list is then
                                // reloaded whether the purchase succeeded or not.
                                super.onResult(data, args);
                                loadShiftTariffs();
                            }
                        };
                        executeRequest(buyShiftRequest);
                        return null;
                    }
                });
                // The negative button gets no action, so choosing No only dismisses the dialog.
                dialogBuilder.setNegativeButton(R.string.No);
                dialogBuilder.show();
            }
        });
        RecyclerView listview = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(recyclerLayoutManager);
        listview.addItemDecoration(new DividerDecoration(this, R.drawable.divider_flat, LinearLayoutManager.VERTICAL));
        listview.setAdapter(shiftAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shiftAdapter = null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!hasAccess) return;

        if(toolbarController != null) toolbarController.setTitle(R.string.BuyShifts);

        loadShiftTariffs();
    }

    private void loadShiftTariffs() {
        ApiRequest request = new ApiRequest<ShiftTariff[]>("GetSmenaTariffs") {

            @Override
            public boolean onStart() {
                showProgress(true);
                return super.onStart();
            }

            @Override
            public void onResult(ShiftTariff[] data, CheckArgs args) {
                if (destroyed) return;
                showProgress(false);
                // On failure the error is shown and the adapter keeps whatever tariffs it already
                // had.
                if (args.success && data != null) {
                    if (shiftAdapter != null) {
                        shiftAdapter.setTariffs(data, true);
                        // The adapter is notified after setTariffs so the list redraws with the
                        // new data.
                        shiftAdapter.notifyDataSetChanged();
                    }
                } else {
                    showError(args);
                }
            }

        };
        executeRequest(request);
    }

}
