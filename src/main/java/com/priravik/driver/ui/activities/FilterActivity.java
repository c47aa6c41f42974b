/*
 * Lets the user choose which tariff types are filtered out and saves that choice to the server.
 * GetTariffsTypes fills the adapter and seeds selectedTypes with the ids whose status is "0".
 * Toggles from the adapter's SelectionListener then add or remove ids. The save button sends the
 * ids joined with commas as SetTariffsTypes, then clears AppState.tariffTypesCache and finishes.
 * selectedTypes is created in onCreate, while the button and the list are built in onPostCreate,
 * which returns early without access.
 */
package com.priravik.driver.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.util.ArrayUtils;
import com.priravik.driver.core.network.api.requests.base.ActivityRequest;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.presentation.adapters.TariffsAdapter;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.responses.TariffTypeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity {

    Button saveButton;
    RecyclerView tariffsList;
    TariffsAdapter tariffsAdapter;

    /**
     * Ids of the tariffs whose toggle is off. This is the list sent under "selectedTypes".
     */
    List<String> selectedTypes;

    private TariffsAdapter.SelectionListener selectionListener = new TariffsAdapter.SelectionListener() {

        @Override
        public void onToggle(TariffTypeResponse tariff, boolean status) {
            // Turning a toggle off adds the id only if it is absent, so a second off for tariff
            // "5" adds and logs nothing. Turning it on removes the id and always logs.
            if (!status) {
                if (!selectedTypes.contains(tariff.id)) {
                    selectedTypes.add(tariff.id);

                    AnalyticsParams params = AnalyticsParams.of(
                            "id", tariff.id
                    );

                    Analytics.getInstance().logEvent("cTariffFilterNO", params);
                }
            } else {
                selectedTypes.remove(tariff.id);

                AnalyticsParams params = AnalyticsParams.of(
                        "id", tariff.id
                );

                Analytics.getInstance().logEvent("cTariffFilterOK", params);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.filter_tariff);

        // Created here, before onPostCreate wires the listener and the fetch that fill it.
        selectedTypes = new ArrayList<>();

        Analytics.getInstance().logEvent("pTariffFilter");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Without access, no button, list or fetch is set up.
        if (!hasAccess) {
            return;
        }

        if (toolbar != null) {
            toolbar.setTitle(R.string.filter_tariffs);
        }

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logEvent("bTariffSave");

                // Progress is shown before the null check, so a null list would leave it shown.
                showProgress(true);
                if (selectedTypes != null) {
                    ActivityRequest request = new ActivityRequest(FilterActivity.this, "SetTariffsTypes") {

                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<String, String>();
                            // For example, ["2","5"] is sent as "2,5".
                            map.put("selectedTypes", ArrayUtils.join(",", selectedTypes).toString());
                            return map;
                        }

                        @Override
                        public void onResult(String ok, CheckArgs args) {
                            // After the base handling, progress is hidden, the tariff cache is
                            // cleared and the screen closes.
                            super.onResult(ok, args);
                            showProgress(false);
                            AppState.tariffTypesCache.clear();
                            finish();
                        }
                    };
                    executeRequest(request);
                }
            }
        });

        tariffsList = findViewById(R.id.listview);
        tariffsList.setLayoutManager(new LinearLayoutManager(this));
        tariffsList.addItemDecoration(new DividerDecoration(this, R.drawable.divider_flat, 1));
        tariffsAdapter = new TariffsAdapter(selectionListener);
        tariffsList.setAdapter(tariffsAdapter);

        executeRequest(new GetTariffsTypesRequest());
    }

    private class GetTariffsTypesRequest extends ApiRequest<TariffTypeResponse[]> {

        GetTariffsTypesRequest() {
            super("GetTariffsTypes");
        }

        @Override
        public boolean onStart() {
            showProgress(true);
            return super.onStart();
        }

        @Override
        public void onResult(TariffTypeResponse[] name, CheckArgs args) {
            // Late results are dropped once the activity is destroyed.
            if (destroyed)
                return;

            showProgress(false);
            if (args.success && name != null) {
                // Tariffs with status "0" are the ones currently filtered out
                selectedTypes.clear();
                for (TariffTypeResponse tt : name) {
                    if ("0".equals(tt.status)) {
                        selectedTypes.add(tt.id);
                    }
                }

                if (tariffsAdapter != null) {
                    tariffsAdapter.updateItems(name, true);
                }
            } else {
                // On failure or a null array, selectedTypes and the adapter keep their previous
                // contents.
                showError(args);
            }
        }
    }
}
