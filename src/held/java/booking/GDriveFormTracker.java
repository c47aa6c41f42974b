/*
 * Sends analytics events for an order form, tagging each with "create" when the order id is 0 and
 * "edit" otherwise. Click and selection callbacks from the UI each build fresh base parameters,
 * add any field details read from ShowtimeViewModel, and pass them to AnalyticsTracker. Calling
 * onOpen arms five ignore flags, so the next call to each matching *Selected method sends nothing
 * and clears its own flag. observeErrors attaches observers to six error streams of the view
 * model, and all of them report through reportError as GDriveError.
 */
package booking;

import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsTracker;
import app.analytics.input.AnalyticsTextWatcher;
import app.car.Car;
import app.intercity.IntercityBase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class GDriveFormTracker {

    // Set in onOpen so that the first selection event of each field is not tracked.
    private boolean ignoreNextCarSelected;

    /**
     * Same one-shot rule as the car flag; onPlacesSelected clears it when it swallows a call, and
     * the date, time and price flags below work the same way.
     */
    private boolean ignoreNextPlacesSelected;

    private boolean ignoreNextDateSelected;

    private boolean ignoreNextTimeSelected;

    private boolean ignoreNextPriceSelected;

    /**
     * May be null, since the constructor does not check it; when it is null, observeErrors
     * registers nothing.
     */
    private final LifecycleOwner lifecycleOwner;

    /**
     * A value of 0 means the form creates an order; any other value is sent as the edited order's
     * id.
     */
    private final long orderId;

    private final ShowtimeViewModel viewModel;

    private final AnalyticsTracker analytics;

    public GDriveFormTracker(LifecycleOwner lifecycleOwner, long orderId, ShowtimeViewModel viewModel, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.lifecycleOwner = lifecycleOwner;
        this.orderId = orderId;
        this.viewModel = viewModel;
        this.analytics = analytics;
    }

    /**
     * Used for load errors, where a null exception is skipped; a non-null one passes its message,
     * which may itself be null, to trace.
     */
    private static final Unit reportNullableException(Function1 trace, Exception exc) {
        if (exc != null) {
            trace.invoke(exc.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a new params object on each call, so callers can add keys without affecting other
     * events. Example: orderId 0 gives action=create, oid=0; orderId 42 gives action=edit, oid=42.
     */
    private final AnalyticsParams baseParams() {
        return AnalyticsParams.Companion.of("action", this.orderId == 0L ? "create" : "edit").put("oid", this.orderId);
    }

    /**
     * Cuts the value to its first 40 characters, so a 55-character message is sent as its first
     * 40. A null value is sent as null.
     */
    private static final Unit reportError(GDriveFormTracker tracker, String str) {
        tracker.analytics.track("GDriveError", tracker.baseParams().put("value", str != null ? StringsKt.take(str, 40) : null));
        return Unit.INSTANCE;
    }

    /**
     * Reports "address" only when the flag is true; false sends nothing.
     */
    private static final Unit onAddressError(Function1 trace, Boolean isError) {
        if (isError) {
            trace.invoke("address");
        }
        return Unit.INSTANCE;
    }

    /**
     * An error code of 0 means no error. Null or any other code, for example 3, traces "car". The
     * price and time handlers below follow the same rule.
     */
    private static final Unit onCarError(Function1 trace, Integer num) {
        if (num == null || num.intValue() != 0) {
            trace.invoke("car");
        }
        return Unit.INSTANCE;
    }

    private static final Unit onPriceError(Function1 trace, Integer num) {
        if (num == null || num.intValue() != 0) {
            trace.invoke("price");
        }
        return Unit.INSTANCE;
    }

    private static final Unit onTimeError(Function1 trace, Integer num) {
        if (num == null || num.intValue() != 0) {
            trace.invoke("time");
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the message with no null check on the exception, unlike reportNullableException,
     * which the load-error stream uses.
     */
    private static final Unit reportException(Function1 trace, Exception exc) {
        trace.invoke(exc.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * base_id comes from the IntercityBase given by getSelectedDateLive(), or is null when there
     * is none.
     */
    public final void onWhenceClick() {
        AnalyticsParams params = baseParams();
        IntercityBase base = (IntercityBase) this.viewModel.getSelectedDateLive().f();
        this.analytics.track("GDriveWhenceClk", params.put("base_id", base != null ? base.getId() : null));
    }

    /**
     * Swallows exactly one call after onOpen, then tracks every later selection.
     */
    public final void onPriceSelected() {
        if (this.ignoreNextPriceSelected) {
            this.ignoreNextPriceSelected = false;
            return;
        }
        this.analytics.track("GDrivePriceGd", baseParams());
    }

    public final void onPriceClick() {
        this.analytics.track("GDrivePriceClk", baseParams());
    }

    /**
     * count is the size of the view model's car list, sent as text. car_id is null when either the
     * car or its id is null.
     */
    public final void onCarSelected(Car car) {
        if (this.ignoreNextCarSelected) {
            this.ignoreNextCarSelected = false;
            return;
        }
        AnalyticsParams params = baseParams().put("count", String.valueOf(this.viewModel.getCars().size()));
        Long carId;
        String carIdText;
        if (car != null && (carId = car.getId()) != null) {
            carIdText = String.valueOf(carId.longValue());
        } else {
            carIdText = null;
        }
        this.analytics.track("GDriveAutoGd", params.put("car_id", carIdText));
    }

    public final void onCarClick() {
        this.analytics.track("GDriveAutoClk", baseParams().put("count", String.valueOf(this.viewModel.getCars().size())));
    }

    /**
     * Sends both ends at once: base_id_from from getSelectedDateLive() and base_id_to from
     * getArrivalBaseLive(), each null when absent.
     */
    public final void onAddressChanged() {
        AnalyticsParams params = baseParams();
        IntercityBase from = (IntercityBase) this.viewModel.getSelectedDateLive().f();
        AnalyticsParams withFrom = params.put("base_id_from", from != null ? from.getId() : null);
        IntercityBase to = (IntercityBase) this.viewModel.getArrivalBaseLive().f();
        this.analytics.track("GDriveAddrChanged", withFrom.put("base_id_to", to != null ? to.getId() : null));
    }

    public final void onWhereClick() {
        AnalyticsParams params = baseParams();
        IntercityBase base = (IntercityBase) this.viewModel.getSelectedDateLive().f();
        this.analytics.track("GDriveWhereClk", params.put("base_id", base != null ? base.getId() : null));
    }

    /**
     * Sets every flag before tracking the open event. Each flag is then cleared separately by its
     * own *Selected method, so one field's first event being skipped does not affect the others.
     */
    public final void onOpen() {
        this.ignoreNextCarSelected = true;
        this.ignoreNextPlacesSelected = true;
        this.ignoreNextDateSelected = true;
        this.ignoreNextTimeSelected = true;
        this.ignoreNextPriceSelected = true;
        this.analytics.track("GDriveOpen", baseParams());
    }

    // type 0 is the departure base, type 1 the arrival base; other types are not tracked.
    public final void onBaseSelected(Integer type, IntercityBase base) {
        // Only 0 and 1 pass; null or any other type, for example 2, returns without tracking.
        if ((type == null || type.intValue() != 0) && (type == null || type.intValue() != 1)) {
            return;
        }
        // Type 0 gives GDriveWhenceGd and reads the old id from getSelectedDateLive(). Type 1
        // gives GDriveWhereGd and reads it from getArrivalBaseLive().
        String event = type == null || type.intValue() != 0 ? "GDriveWhereGd" : "GDriveWhenceGd";
        AnalyticsParams params = baseParams();
        Long oldBaseId;
        if (type == null || type.intValue() != 0) {
            IntercityBase arrival = (IntercityBase) this.viewModel.getArrivalBaseLive().f();
            if (arrival != null) {
                oldBaseId = arrival.getId();
            } else {
                oldBaseId = null;
            }
        } else {
            IntercityBase departure = (IntercityBase) this.viewModel.getSelectedDateLive().f();
            if (departure != null) {
                oldBaseId = departure.getId();
            } else {
                oldBaseId = null;
            }
        }
        // base_id_old comes from the view model and base_id from the argument; either is null when
        // its base is null.
        this.analytics.track(event, params.put("base_id_old", oldBaseId).put("base_id", base != null ? base.getId() : null));
    }

    /**
     * The params are captured once, when the watcher is attached, and a null EditText is ignored.
     * Each call adds another watcher to the same field.
     */
    public final void trackCommentInput(EditText text) {
        if (text != null) {
            text.addTextChangedListener(new AnalyticsTextWatcher("GDriveCommentInpt", baseParams(), this.analytics));
        }
    }

    public final void onDateSelected() {
        if (this.ignoreNextDateSelected) {
            this.ignoreNextDateSelected = false;
            return;
        }
        this.analytics.track("GDriveDateGd", baseParams());
    }

    public final void onDateClick() {
        this.analytics.track("GDriveDateClk", baseParams());
    }

    public final void onPlacesSelected(int count) {
        if (this.ignoreNextPlacesSelected) {
            this.ignoreNextPlacesSelected = false;
            return;
        }
        // The chosen count is sent as text, for example 3 becomes "3".
        this.analytics.track("GDrivePlacesGd", baseParams().put("count", String.valueOf(count)));
    }

    public final void onPlacesClick() {
        this.analytics.track("GDrivePlacesClk", baseParams());
    }

    public final void onTimeSelected() {
        if (this.ignoreNextTimeSelected) {
            this.ignoreNextTimeSelected = false;
            return;
        }
        this.analytics.track("GDriveTimeGd", baseParams());
    }

    public final void onTimeClick() {
        this.analytics.track("GDriveTimeClk", baseParams());
    }

    public final void onCreateClick() {
        // uid is taken from the view model when the button is pressed.
        this.analytics.track("GDriveBtnCreateClk", baseParams().put("uid", this.viewModel.getUserId()));
    }

    public final void onShown() {
        this.analytics.track("GDriveApr", baseParams());
    }

    /**
     * Does nothing without a lifecycle owner. Each stream's handler is wrapped in
     * ObserverLambdaAdapter and registered with that owner.
     */
    public final void observeErrors() {
        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null) {
            // One shared trace function, so every stream ends up as a GDriveError event.
            Function1 trace = value -> reportError(this, (String) value);
            LiveData addressError = this.viewModel.getAddressErrorLive();
            Function1 addressObserver = value -> onAddressError(trace, (Boolean) value);
            addressError.j(owner, new ObserverLambdaAdapter(addressObserver));
            LiveData carError = this.viewModel.getCarErrorLive();
            Function1 carObserver = value -> onCarError(trace, (Integer) value);
            carError.j(owner, new ObserverLambdaAdapter(carObserver));
            LiveData priceError = this.viewModel.getPriceErrorLive();
            Function1 priceObserver = value -> onPriceError(trace, (Integer) value);
            priceError.j(owner, new ObserverLambdaAdapter(priceObserver));
            LiveData timeError = this.viewModel.getTimeErrorLive();
            Function1 timeObserver = value -> onTimeError(trace, (Integer) value);
            timeError.j(owner, new ObserverLambdaAdapter(timeObserver));
            LiveData requestError = this.viewModel.getRequestErrorLive();
            Function1 requestObserver = value -> reportException(trace, (Exception) value);
            requestError.j(owner, new ObserverLambdaAdapter(requestObserver));
            LiveData loadError = this.viewModel.getLoadErrorLive();
            // Load errors go through the null-tolerant handler, while request errors above use
            // reportException.
            Function1 loadObserver = value -> reportNullableException(trace, (Exception) value);
            loadError.j(owner, new ObserverLambdaAdapter(loadObserver));
        }
    }
}
