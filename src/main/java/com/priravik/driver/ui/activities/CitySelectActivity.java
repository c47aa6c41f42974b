/*
 * Lets the driver pick a city from a filterable list and switch the account to that city on the
 * server. onPostCreate wires the list, a search field and the city source. A list cached in
 * AppState is reused if it was loaded at most 60 seconds ago, otherwise the Cities request fetches
 * it and refreshes the cache. Tapping a city sends SwitchCityRequest. On success the city is
 * stored in preferences and the activity finishes with RESULT_OK, plainly while a registration is
 * pending and with a force_update extra otherwise.
 */
package com.priravik.driver.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.DialogHost;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.di.ServiceLocator;
import com.priravik.driver.domain.remote.requests.SwitchCityRequest;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.features.account.registration.RegistrationCheck;
import com.priravik.driver.helpers.text.watchers.TextChangeListener;
import com.priravik.driver.responses.City;
import com.priravik.driver.responses.CityResponse;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.views.adapters.CityAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class CitySelectActivity extends BaseActivity {
    private EditText searchField;

    protected void onItemSelected(DialogHost active) {

    }

    protected void onItemDeselected(DialogHost active) {

    }

    /**
     * Finishes with RESULT_OK and no data Intent.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_list);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Stops setup when the base activity did not complete its own initialization.
        if (!isInitialized) {
            return;
        }

        if (toolbarController != null) {
            toolbarController.setTitleRes(R.string.human_settlement);
        }

        // The adapter and both load paths share cityList, and each load clears it, refills it and
        // notifies the adapter.
        final ArrayList<City> cityList = new ArrayList<>();
        final CityAdapter adapter = new CityAdapter<>(this, cityList);
        ListView cityContainer = findViewById(R.id.listview);
        cityContainer.setAdapter(adapter);
        cityContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City)parent.getItemAtPosition(position);
                if (city != null) {
                    final int cityId = city.id;
                    // Entries with a zero or negative id do nothing when tapped.
                    if (cityId > 0) {
                        // Disabling the list blocks further taps while the switch request runs.
                        // The list is enabled again only on failure, because success finishes the
                        // activity.
                        parent.setEnabled(false);

                        // analytics
                        AnalyticsParams params = new AnalyticsParams();
                        // The "st" parameter marks a tap on the city that AppState already holds.
                        if (AppState.cityId == cityId) {
                            params.put("st", 1);
                        }
                        params.put("city_id", cityId);
                        Analytics.getInstance().logEvent("cCity", params);

                        showProgress(true);
                        final City selectedCity = city;
                        SwitchCityRequest switchCityApi = new SwitchCityRequest(cityId, "manual_city") {
                            @Override
                            public void onResult(CityResponse result, CheckArgs checkArgs) {
                                if (isFinishing()) {
                                    return;
                                }
                                // The switch counts only if the call succeeded and returned a city
                                // with a positive id. Anything else shows the error and restores
                                // the list and the progress indicator.
                                if (checkArgs.success && result != null && result.id > 0) {
                                    SharedPreferences prefs = getAppPreferences();
                                    AppState.persist(prefs);
                                    DriverHelper.saveDriverData(prefs, result, null, null);

                                    SharedPreferences.Editor editor = prefs.edit();
                                    // The tapped city's id and name, not those of the response,
                                    // are stored as strings under "cityid" and "cityname".
                                    editor.putString("cityid", String.valueOf(selectedCity.id));
                                    editor.putString("cityname", selectedCity.name);
                                    editor.apply();

                                    if (ServiceLocator.get(RegistrationCheck.class).isPending()) {
                                        proceedAfterCity();
                                    }
                                    else {
                                        Intent data = new Intent();
                                        data.putExtra("force_update", true);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                }
                                else {
                                    showError(checkArgs);
                                    parent.setEnabled(true);
                                    showProgress(false);
                                }
                            }
                        };
                        executeRequest(switchCityApi);
                    }
                }
            }
        });

        findViewById(R.id.filter_layout).setVisibility(View.VISIBLE);
        searchField = findViewById(R.id.filter);
        ViewUtils.setupSearchField(searchField);
        searchField.setHint(R.string.action_search_title);
        searchField.addTextChangedListener(new TextChangeListener("cSearchCity") {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change runs the adapter's filter over the loaded cities.
                adapter.getFilter().filter(editable);
            }
        });

        City[] cities = AppState.cities;
        final long citiesTs = AppState.citiesLoadedAt;
        final long now = SystemClock.elapsedRealtime();

        ApiRequest<City[]> citiesApi = new ApiRequest<City[]>("Cities")
        {
            @Override
            public boolean onStart() {
                showProgress(true);
                return super.onStart();
            }

            @Override
            public void onResult(City[] result, CheckArgs checkArgs) {
                if (isFinishing()) {
                    return;
                }
                showProgress(false);
                if (checkArgs.success && result != null) {
                    AppState.cities = result;
                    // The timestamp uses elapsedRealtime, the same clock as the freshness check
                    // below.
                    AppState.citiesLoadedAt = SystemClock.elapsedRealtime();

                    cityList.clear();
                    Collections.addAll(cityList, result);
                    adapter.notifyDataSetChanged();

                    searchField.setEnabled(true);
                } else {
                    showError(checkArgs);
                }
            }
        };
        // For example, a list loaded at 100000 ms is reused when now is 130000, since 130000 <=
        // 160000, but is fetched again at 170000. A timestamp later than now also forces a
        // request, as does a null or empty cache.
        if (cities != null && cities.length > 0 && citiesTs <= now && now <= citiesTs + 60 * 1000) {
            cityList.clear();
            Collections.addAll(cityList, cities);
            adapter.notifyDataSetChanged();

            // The search field is enabled here and in the request result, in each case once cities
            // are in the list.
            searchField.setEnabled(true);
        } else {
            executeRequest(citiesApi);
        }
    }

    /** A registration under way goes on in the screen that asked for the city: it gets the result, without force_update. */
    private void proceedAfterCity() {
        setResult(RESULT_OK);
        finish();
    }
}
