/*
 * Runs the screen where a driver picks a reason to cancel an order. The order id, zone id and
 * order type come from intent extras read lazily. onCreate closes the screen at once when
 * isAlreadyCanceled holds; otherwise it wires the views and asks the presenter to load reasons,
 * which arrive through showReasons. A tapped reason row either shows its details or cancels right
 * away, and the cancel button sends the stored selectedType to the actions object. The presenter
 * and the actions are resolved from Koin on first use, with this screen's helper and navigator as
 * their parameters.
 */
package com.priravik.driver.feature.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.ViewTint;
import com.priravik.driver.domain.model.CancelOrderType;
import com.priravik.driver.domain.model.OrderType;
import com.priravik.driver.exceptions.EmptyOptionsException;
import com.priravik.driver.extensions.SnackbarUtils;
import com.priravik.driver.feature.optionsEdit.OptionsEditActivity;
import com.priravik.driver.presentation.mvp.BaseView;
import com.priravik.driver.common.ui.DividerDecoration;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.DrawableTinter;
import com.priravik.driver.util.ViewStylesKt;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.items.ReasonItemView;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class CancelOrderActivity extends BaseActivity implements BaseView, CancelOrderView, AddressSearchPresenter {
    public static final Companion Companion = new Companion(null);
    /**
     * Reason sent with a cancel; it stays null until showCancelType gets a non-null type or a
     * Cancel tag is tapped, and the cancel button passes it on even while it is null.
     */
    private CancelOrderType selectedType;
    /**
     * View lookup cache keyed by id, created on the first call to _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    private final CancelOrderHelper helper = new CancelOrderHelper(this);
    private final Lazy presenter$delegate;
    private final CancelOrderNavigator navigator;
    private final Lazy actions$delegate;
    /**
     * Intent extras are read on first access rather than here, because the activity has no intent
     * while it is being constructed.
     */
    private final Lazy orderId$delegate;
    private final Lazy zoneId$delegate;
    private final Lazy orderType$delegate;
    private final ItemAdapter<CancelOrderType, ReasonItemView> reasonsAdapter;

    public CancelOrderActivity() {
        // Injection parameters for the presenter: the helper bound to this screen
        Function0<ParametersHolder> helperParameters = () -> ParametersHolderKt.parametersOf(CancelOrderActivity.access$getHelper$p(CancelOrderActivity.this));
        // PresenterLazy asks Koin for CancelOrderPresenter with helperParameters as its parameter
        // block; the lazy delegate runs it once and keeps the result.
        presenter$delegate = LazyKt.lazy(new PresenterLazy(this, "", null, helperParameters));
        navigator = new CancelOrderNavigator(this);
        // Injection parameters for the actions: the navigator bound to this screen
        Function0<ParametersHolder> navigatorParameters = () -> ParametersHolderKt.parametersOf(CancelOrderActivity.access$getNavigator$p(CancelOrderActivity.this));
        // Same pattern for CancelOrderActions; navigator is assigned on the line above, so it
        // exists before any resolution can run.
        actions$delegate = LazyKt.lazy(new ActionsLazy(this, "", null, navigatorParameters));
        // A missing order_id yields 0, which isAlreadyCanceled treats as no order for any type
        // other than MY_ADVANCE.
        orderId$delegate = LazyKt.lazy(() -> CancelOrderActivity.this.getIntent().getLongExtra("order_id", 0L));
        zoneId$delegate = LazyKt.lazy(() -> CancelOrderActivity.this.getIntent().getStringExtra("zone_id"));
        // A missing order_type yields null, which is not MY_ADVANCE and so falls under the
        // current-order check.
        orderType$delegate = LazyKt.lazy(() -> (OrderType) CancelOrderActivity.this.getIntent().getSerializableExtra("order_type"));
        reasonsAdapter = new ItemAdapter<>();
    }

    public static final CancelOrderHelper access$getHelper$p(CancelOrderActivity $this) {
        return $this.helper;
    }

    public static final CancelOrderPresenter access$getPresenter$p(CancelOrderActivity $this) {
        return $this.getPresenter();
    }

    public static final long access$getOrderId$p(CancelOrderActivity $this) {
        return $this.getOrderId();
    }

    public static final CancelOrderNavigator access$getNavigator$p(CancelOrderActivity $this) {
        return $this.navigator;
    }

    public static final CancelOrderActions access$getActions$p(CancelOrderActivity $this) {
        return $this.getActions();
    }

    public static final CancelOrderType access$getSelectedType$p(CancelOrderActivity $this) {
        return $this.selectedType;
    }

    public static final void access$onItemClicked(CancelOrderActivity $this, View view) {
        $this.onItemClicked(view);
    }

    /**
     * Wires the reasons list, its click handling and both buttons; it looks views up by id, so it
     * must run after setContentLayout has inflated the layout.
     */
    private final void setupViews() {
        RecyclerView view = (RecyclerView) this._$_findCachedViewById(R.id.rvCancelOrderReasons);
        view.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        ItemAdapter adapter = reasonsAdapter;
        adapter.setViewHolderFactory(ReasonItemView.FACTORY);
        // Every row click goes to onItemClicked, which decides what to do from the tag on the
        // clicked view.
        adapter.setOnItemClickListener((Function1<View, Unit>) clickedView -> {
            CancelOrderActivity.access$onItemClicked(CancelOrderActivity.this, clickedView);
            return Unit.INSTANCE;
        });
        view.setAdapter(adapter);
        view.addItemDecoration(new DividerDecoration(view.getContext(), R.drawable.divider_flat, 1));
        int bCallToClient = R.id.bCallToClient;
        Button button = (AppCompatButton) this._$_findCachedViewById(bCallToClient);
        DrawableTinter.setIcon((AppCompatButton) this._$_findCachedViewById(bCallToClient), R.drawable.ic_call_24dp);
        // Calling the client goes through the presenter with the order id, while cancelling goes
        // through the navigator-bound actions.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CancelOrderActivity.access$getPresenter$p(CancelOrderActivity.this)
                        .callToClient(CancelOrderActivity.access$getOrderId$p(CancelOrderActivity.this));
            }
        });
        int bCancelOrder = R.id.bCancelOrder;
        ((AppCompatButton) this._$_findCachedViewById(bCancelOrder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sends whatever selectedType holds at click time; after showReasons with a
                // non-empty list, that is at least the first reason.
                CancelOrderActivity.access$getActions$p(CancelOrderActivity.this)
                        .cancelOrder(CancelOrderActivity.access$getOrderId$p(CancelOrderActivity.this),
                        CancelOrderActivity.access$getSelectedType$p(CancelOrderActivity.this));
            }
        });
        ViewStylesKt.styleViews(true, (AppCompatTextView) this._$_findCachedViewById(R.id.tvSelectReason),
                (AppCompatTextView) this._$_findCachedViewById(R.id.tvDescription));
        ViewTint.tint((AppCompatButton) this._$_findCachedViewById(bCancelOrder));
    }

    // True when the order can no longer be handled on this screen
    private final boolean isAlreadyCanceled() {
        // MY_ADVANCE orders always stay. Any other type, including null, counts as gone when
        // AppState records no current order or the id is 0. Example: type null, hasCurrentOrder
        // true and id 0 give true.
        return this.getOrderType() != OrderType.MY_ADVANCE && (!AppState.hasCurrentOrder || this.getOrderId() == 0L);
    }

    /**
     * Dispatches on the view tag: a tag that is not a ClickTag becomes null and matches no branch,
     * so the click is ignored.
     */
    private final void onItemClicked(View view) {
        Object tag = view.getTag();
        ReasonItemView.ClickTag clickTag = tag instanceof ReasonItemView.ClickTag ? (ReasonItemView.ClickTag) tag : null;
        if (clickTag instanceof ReasonItemView.ClickTag.Select) {
            // Rebinds every row before the new type is shown, so the list redraws after the
            // selection.
            reasonsAdapter.notifyDataSetChanged();
            this.showCancelType(((ReasonItemView.ClickTag.Select) clickTag).getType());
        } else if (clickTag instanceof ReasonItemView.ClickTag.Cancel) {
            // A Cancel tag both records the type and cancels immediately, without going through
            // the cancel button.
            selectedType = ((ReasonItemView.ClickTag.Cancel) clickTag).getType();
            this.getActions().cancelOrder(this.getOrderId(), selectedType);
        } else if (clickTag instanceof ReasonItemView.ClickTag.EditOptions) {
            OptionsEditActivity.start(this, this.getOrderId());
        }
    }

    /**
     * A null type leaves the previous selection and views untouched.
     */
    private final void showCancelType(CancelOrderType cancelOrderType) {
        if (cancelOrderType != null) {
            selectedType = cancelOrderType;
            ViewUtils.show((LinearLayout) this._$_findCachedViewById(R.id.descriptionContainer));
            CharSequence description = cancelOrderType.getDescription();
            // An empty or null description leaves the previously shown text in place instead of
            // clearing it.
            if (description != null && description.length() != 0) {
                TextView view = (AppCompatTextView) this._$_findCachedViewById(R.id.tvDescription);
                view.setText(cancelOrderType.getDescription());
            }

            // The call button is shown only for types that allow calling the client and is hidden
            // otherwise.
            if (cancelOrderType.getCanCallToClient()) {
                ViewUtils.show((AppCompatButton) this._$_findCachedViewById(R.id.bCallToClient));
            } else {
                ViewUtils.hide((AppCompatButton) this._$_findCachedViewById(R.id.bCallToClient));
            }
        }
    }

    @Override
    public void showReasons(List<CancelOrderType> reasons) {
        // Hands the adapter a separate list made by toList, then preselects the first reason; an
        // empty list shows no rows and leaves selectedType as it was.
        reasonsAdapter.setItems(CollectionsKt.toList(reasons));
        if (!reasons.isEmpty()) {
            this.showCancelType(CollectionsKt.first(reasons));
        }
    }

    @Override
    public void onCancelResult(CheckArgs args) {
        // The args are not read; the screen closes only if the order now counts as gone by
        // isAlreadyCanceled, which never holds for MY_ADVANCE.
        if (this.isAlreadyCanceled()) {
            this.finish();
        }
    }

    @Override
    public void showProgress() {
        this.showProgress(true);
    }

    @Override
    public void hideProgress() {
        this.showProgress(false);
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.show(this, text, false);
    }

    @Override
    public void showError(Exception e) {
        // Progress is hidden first on every path, including the one that falls through to the base
        // handler.
        this.hideProgress();
        boolean isOptionsError = e instanceof EmptyOptionsException;
        Exception shownError;
        // Only an EmptyOptionsException not yet marked handled is shown here; other exceptions go
        // straight to the base showError.
        if (isOptionsError && !((EmptyOptionsException) e).isHandled()) {
            shownError = e;
        } else {
            shownError = null;
        }

        if (shownError != null) {
            String text = shownError.getMessage();
            // A null or empty message also falls through to the base handler; a non-empty one
            // shows in a snackbar anchored on the call button, and the method returns.
            if (text != null) {
                if (text.length() <= 0) {
                    text = null;
                }

                if (text != null) {
                    AppCompatButton button = (AppCompatButton) this._$_findCachedViewById(R.id.bCallToClient);
                    SnackbarUtils.show(button, text);
                    return;
                }
            }
        }

        super.showError(e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before any layout is set, so a gone order only gets a toast and finishes
        // without inflating views.
        if (this.isAlreadyCanceled()) {
            ToastUtils.show(this, R.string.ThisOrderIsAlreadyCanceled, false);
            this.finish();
        } else {
            this.setContentLayout(R.layout.activity_cancel_order);
            // Views are wired and reasons requested only when the inherited isInitialized flag is
            // true; loadReasons is also usually the first use of the presenter, so it triggers the
            // Koin resolution.
            if (isInitialized) {
                this.setupViews();
                this.getPresenter().loadReasons(this.getOrderId(), this.getZoneId());
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isInitialized) {
            ToolbarController toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setTitle(R.string.CancelOrder);
            }
        }
    }

    @Override
    public void setCancelEnabled(boolean enabled) {
        // Toggles only the cancel button; the reason rows stay clickable and can still cancel
        // through a Cancel tag.
        Button button = (AppCompatButton) this._$_findCachedViewById(R.id.bCancelOrder);
        button.setEnabled(enabled);
    }

    @Override
    public void showErrorAndFinish(String text) {
        // Shows the text as a toast, sends a null result, then finishes, in that order.
        this.showMessage(text);
        this.sendResult(null);
        this.finish();
    }

    private final long getOrderId() {
        // The lazy holds a boxed Long, hence the cast through Number.
        return ((Number) orderId$delegate.getValue()).longValue();
    }

    private final String getZoneId() {
        return (String) zoneId$delegate.getValue();
    }

    private final CancelOrderPresenter getPresenter() {
        return (CancelOrderPresenter) presenter$delegate.getValue();
    }

    private final OrderType getOrderType() {
        return (OrderType) orderType$delegate.getValue();
    }

    private final CancelOrderActions getActions() {
        return (CancelOrderActions) actions$delegate.getValue();
    }

    public static final void start(Context context, Long orderId, String zoneId, OrderType orderType) {
        // Mask 16 marks only newTask as defaulted, so zoneId and orderType pass through and
        // newTask becomes false.
        Companion.launchWithDefaults$default(Companion, context, orderId, zoneId, orderType, false, 16, null);
    }

    public View _$_findCachedViewById(int id) {
        // The map stores whatever findViewById returned; a null result reads back the same as a
        // missing entry, so an absent view is looked up again on each call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Applies defaults for the arguments whose bits are set: 4 clears zoneId, 8 clears
         * orderType and 16 sets newTask to false; marker is ignored. Example: mask 12 launches
         * with null zoneId and orderType and keeps newTask.
         */
        public static void launchWithDefaults$default(CancelOrderActivity.Companion companion, Context context, Long orderId, String zoneId, OrderType orderType, boolean newTask, int mask, Object marker) {
            if ((mask & 4) != 0) {
                zoneId = null;
            }

            if ((mask & 8) != 0) {
                orderType = null;
            }

            if ((mask & 16) != 0) {
                newTask = false;
            }

            companion.launch(context, orderId, zoneId, orderType, newTask);
        }

        public final void launch(Context context, Long orderId, String zoneId, OrderType orderType, boolean newTask) {
            // The extra keys must match those read by the activity's lazy fields, or those fields
            // fall back to 0 or null.
            Pair[] arguments = new Pair[]{TuplesKt.to("order_id", orderId), TuplesKt.to("zone_id", zoneId), TuplesKt.to("order_type", orderType)};
            Intent intent = ActivityLauncher.createIntent(context, CancelOrderActivity.class, arguments);
            // The new-task flag lets callers start the screen from a context that is not an
            // activity.
            if (newTask) {
                // Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
