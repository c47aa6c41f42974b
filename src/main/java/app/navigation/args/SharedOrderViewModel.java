/*
 * Declares the contract for a shared-order view model: each LiveData getter exposes one stream of
 * screen state, untyped so callers cast the values, and the three String-taking methods return a
 * coroutine Job that callers can cancel or join.
 */
package app.navigation.args;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import kotlinx.coroutines.Job;

public abstract class SharedOrderViewModel extends BaseViewModel {
    public abstract LiveData getCancelledOrdersLiveData();

    public abstract LiveData getCompletedOrdersLiveData();

    public abstract LiveData getCurrentOrderLiveData();

    public abstract LiveData getDriverLocationLiveData();

    public abstract LiveData getErrorLiveData();

    public abstract LiveData getEventLiveData();

    public abstract Job getFlowByKey(String str);

    public abstract Job loadByKey(String str);

    public abstract Job getFlowByName(String str);

    public abstract LiveData getLoadingLiveData();

    public abstract LiveData getOrderHistoryLiveData();

    public abstract LiveData getPendingOrdersLiveData();

    public abstract LiveData getPriceLiveData();

    public abstract LiveData getRouteLiveData();

    public abstract LiveData getStatusLiveData();
}
