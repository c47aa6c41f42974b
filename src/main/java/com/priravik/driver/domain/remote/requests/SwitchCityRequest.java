package com.priravik.driver.domain.remote.requests;

import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.responses.CityResponse;

import java.util.HashMap;
import java.util.Map;

/** Moves the driver to another city; source tells what made the switch (the driver's choice: "manual_city"). */
public class SwitchCityRequest extends ApiRequest<CityResponse> {
    private final int cityId;
    private final String source;

    public SwitchCityRequest(int cityId, String source) {
        super("SwitchCity");
        this.cityId = cityId;
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("source", source);
        return params;
    }
}
