package app.navigation.args;

import androidx.lifecycle.f0_2;

import base.BaseViewModel;

import kotlinx.coroutines.Job;

/**
 * Subclasses supply every stream. This class does not interpret the string key passed to
 * getFlowByKey and loadByKey.
 */
public abstract class SharedOrderViewModel extends BaseViewModel {
    public abstract f0_2 getCancelledOrdersLiveData();

    public abstract f0_2 getCompletedOrdersLiveData();

    public abstract f0_2 getCurrentOrderLiveData();

    public abstract f0_2 getDriverLocationLiveData();

    public abstract f0_2 getErrorLiveData();

    public abstract f0_2 getEventLiveData();

    public abstract Job getFlowByKey(String str);

    public abstract Job loadByKey(String str);

    public abstract f0_2 getLoadingLiveData();

    public abstract f0_2 getOrderHistoryLiveData();

    public abstract f0_2 getPendingOrdersLiveData();

    public abstract f0_2 getPriceLiveData();

    public abstract f0_2 getRouteLiveData();

    public abstract f0_2 getStatusLiveData();
}
