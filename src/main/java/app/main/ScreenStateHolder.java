/*
 * Pushes ScreenEvent signals to observers through a SingleEventLiveData. getState returns the same
 * object that refresh and dismiss write to, so observers see each shared event instance as it is
 * posted.
 */
package app.main;

import app.lifecycle.SingleEventLiveData;

public final class ScreenStateHolder {
    private final SingleEventLiveData events = new SingleEventLiveData();
    private final SingleEventLiveData stateFlow;

    public ScreenStateHolder() {
        this.stateFlow = this.events;
    }

    public final SingleEventLiveData getState() {
        return this.stateFlow;
    }

    public final void refresh() {
        // setValue is LiveData's main-thread setter, so refresh and dismiss must be called from
        // the main thread.
        this.events.setValue(ScreenEvent.Refresh.INSTANCE);
    }

    public final void dismiss() {
        this.events.setValue(ScreenEvent.Dismiss.INSTANCE);
    }
}
