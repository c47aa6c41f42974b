package com.priravik.driver.feature.address;

import com.priravik.driver.responses.WaypointResponse;

/** The screen hosting the address search: takes the picked address for the route point at position. */
public interface AddressSelectionListener {
    void onAddressSelected(int position, WaypointResponse waypoint);
}
