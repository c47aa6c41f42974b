package com.priravik.driver.feature.address;

import android.location.Location;

import com.priravik.driver.responses.WaypointResponse;

import java.util.List;

import kotlin.NotImplementedError;

/**
 * The address search's views: the search list and the map (AddressSearchFragment, SearchMapFragment,
 * for AddressSearchPresenter) and its host (AddressSearchActivity, for AddressPresenter, which loads and saves one point of an
 * order's route). Each implements the members of its presenter.
 */
public interface AddressSearchView {
    default void showAddresses(List<? extends WaypointResponse> addresses) {
    }

    default Location getDefaultLocation() {
        return null;
    }

    default String getSelectedCityId() {
        return "";
    }

    default void onLoadError(Exception e) {
    }

    default void showAroundPointAddress(WaypointResponse address) {
    }

    default void setHomeCityId2(String cityId) {
    }

    default void onAddressChosen(WaypointResponse address) {
        DefaultImpls.onAddressChosen(this, address);
    }

    default void onAddressSelected(WaypointResponse waypoint) {
    }

    default void onCloseRequested() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default long getOrderId() {
        return -1;
    }

    default int getNumber() {
        return -1;
    }

    default void showError(String response) {
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onAddressChosen(AddressSearchView view, WaypointResponse address) {
            throw new NotImplementedError("An operation is not implemented.");
        }
    }
}
