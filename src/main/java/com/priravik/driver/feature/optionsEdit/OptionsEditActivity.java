/*
 * Screen for editing the options of one order. The presenter is resolved lazily from Koin with
 * this activity as its parameter and reports back through showOptions, showError and onError.
 * onResume asks it to load, the set button hands the adapter's items to saveOptions, and a scanned
 * QR code result is sent as a receipt. The order id and an action string come from the launch
 * intent, the saved state or a new intent, and the action "delivery" switches the title and button
 * text. The set button is disabled while a request runs, and each of the three callbacks
 * re-enables it.
 */
package com.priravik.driver.feature.optionsEdit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.ApplicationContext;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.domain.model.Option;
import com.priravik.driver.domain.model.OptionType;
import com.priravik.driver.domain.model.ReceiptBody;
import com.priravik.driver.exceptions.ApiException;
import com.priravik.driver.exceptions.OptionValidationException;
import com.google.android.material.snackbar.Snackbar;
import com.priravik.driver.presentation.dialogs.DialogCallbacks;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ErrorDialogs;
import com.priravik.driver.widget.adapters.OptionsAdapter;
import com.priravik.driver.widget.display.OptionsDisplayMode;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class OptionsEditActivity extends BaseActivity implements OptionsEditView, DialogCallbacks {
    public static final Launcher LAUNCHER = new Launcher();
    /**
     * Map from view id to the view found for it; it is created on the first findCachedView call.
     */
    private HashMap viewCache;
    /**
     * Stays 0 when the order id extra is missing from both the intent and the saved state.
     */
    private long orderId;
    private final Lazy viewModel;
    /**
     * Starts as "default" so that onPostCreate can call hashCode on it even when onCreate finishes
     * early.
     */
    private String orderAction;
    /**
     * A single adapter serves the activity's whole life, and SetButtonClickListener also reaches
     * it through access$getAdapter$p.
     */
    private final OptionsAdapter adapter;

    private OptionsEditPresenter getPresenter() {
        return (OptionsEditPresenter) viewModel.getValue();
    }

    @Override
    public String getOrderAction() {
        return orderAction;
    }

    public OptionsEditActivity() {
        // Parameters passed to the presenter definition
        final class ParametersFactory extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            @Override
            public final ParametersHolder invoke() {
                // The presenter definition receives this activity as its parameter, so the
                // presenter can call back into OptionsEditView.
                return ParametersHolderKt.parametersOf(OptionsEditActivity.this);
            }

            ParametersFactory() {
                super(0);
            }
        }
        ParametersFactory parameters = new ParametersFactory();
        // Nothing is resolved here. ViewModelSupplier runs on the first getPresenter call, with an
        // empty name and no qualifier.
        viewModel = LazyKt.lazy(new ViewModelSupplier(this, "", null, parameters));
        orderAction = "default";
        adapter = new OptionsAdapter();
    }

    private String buildRangeError(Option option) {
        // An option's own range message takes precedence. Only when it has none is one composed
        // from the minimum and maximum with the three string resources for a minimum, a maximum or
        // both.
        String message = option.getWrongRangeMessage();
        if (message == null) {
            message = ErrorDialogs.rangeMessage(
                    this,
                    option.getMinValue(),
                    option.getMaxValue(),
                    R.string.edit_options_min_value_error,
                    R.string.edit_options_max_value_error,
                    R.string.edit_options_min_max_value_error
            );
        }

        return message;
    }

    @Override
    public long getOrderId() {
        return orderId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other request code, or request 234 with a result that is
        // not OK, goes to the superclass.
        if (requestCode == 234 && resultCode == -1) {
            String qrCode = data != null ? data.getStringExtra("extra_qr_code_string") : null;
            // A missing or blank code changes nothing: no loading indicator is shown and the
            // button keeps its state.
            if (qrCode != null && !StringsKt.isBlank(qrCode)) {
                this.showLoading(true);
                Button button = (Button) this.findCachedView(R.id.setOptionsButton);
                // The button stays disabled until the presenter answers through onError, showError
                // or showOptions.
                button.setEnabled(false);
                this.getPresenter().sendReceipt(new ReceiptBody(qrCode));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onError(Exception e) {
        // API errors show the server's message, validation errors show the range text for the
        // failing option, and any other error gets the base class handling.
        if (e instanceof ApiException) {
            this.showSnackbar(((ApiException) e).getMessage(), Snackbar.LENGTH_LONG, null, null);
        } else {
            if (e instanceof OptionValidationException) {
                String rangeError = this.buildRangeError(((OptionValidationException) e).getOption());
                // A null range text throws NullPointerException rather than showing an empty
                // snackbar.
                if (rangeError == null) {
                    throw new NullPointerException();
                }

                this.showSnackbar(rangeError, Snackbar.LENGTH_LONG, null, null);
            } else {
                super.onError(e);
            }
        }

        // Runs after every error that did not throw, so loading stops and the button can be
        // pressed again.
        this.showLoading(false);
        Button button = (Button) this.findCachedView(R.id.setOptionsButton);
        button.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter hears about the back press only after the base class has handled it.
        this.getPresenter().onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.activity_options_edit);
        // If the activity is not initialized or the app state is not ready, the screen finishes
        // without setting up views or reading the order.
        if (this.isInitialized && AppState.isReady) {
            // setupViews disables the button, so it must run before the saved button state below
            // is restored, or the restored state would be overwritten.
            this.setupViews();
            String action = "default";
            // Saved state takes precedence over the launch intent, so the order, action and button
            // state survive recreation.
            if (savedInstanceState != null) {
                this.orderId = savedInstanceState.getLong("extra_order_id", 0L);
                action = savedInstanceState.getString("extra_order_action", "default");
                this.orderAction = action;
                Button button = (Button) this.findCachedView(R.id.setOptionsButton);
                // With no saved flag the button stays disabled until showOptions enables it.
                button.setEnabled(savedInstanceState.getBoolean("bundle_update_options_button_state", false));
            } else {
                this.orderId = this.getIntent().getLongExtra("extra_order_id", 0L);
                action = this.getIntent().getStringExtra("extra_order_action");
                if (action == null) {
                    action = "default";
                }

                this.orderAction = action;
            }

        } else {
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) this.findCachedView(R.id.root);
            if (rootLayout != null) {
                // The content stays hidden until showOptions shows it again for the new order;
                // onResume, which follows onNewIntent, starts that reload.
                ViewUtils.setVisible(rootLayout, false);
            }

            // Replaces the order and action, and sets the title and button text for the new action.
            this.orderId = intent.getLongExtra("extra_order_id", 0L);
            String action = intent.getStringExtra("extra_order_action");
            if (action == null) {
                action = "default";
            }

            this.orderAction = action;
            this.toolbar.setTitle("delivery".equals(action) ? R.string.edit_options_title_deliver : R.string.AddPrices);
            ((Button) this.findCachedView(R.id.setOptionsButton)).setText("delivery".equals(action) ? R.string.Continue : R.string.OK);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int titleRes = R.string.edit_options_title_deliver;
        int hash = this.orderAction.hashCode();
        // The title is the delivery one only when the hash check and equals("delivery") both pass;
        // "default" or any other action gives AddPrices.
        if (hash != 823466996 || !this.orderAction.equals("delivery")) {
            titleRes = R.string.AddPrices;
        }

        int buttonTextRes = R.string.Continue;
        hash = this.orderAction.hashCode();
        // The button text follows the same test: "delivery" gives Continue, and any other action
        // gives OK.
        if (hash != 823466996 || !this.orderAction.equals("delivery")) {
            buttonTextRes = R.string.OK;
        }

        this.toolbar.setTitle(titleRes);
        ((Button) this.findCachedView(R.id.setOptionsButton)).setText(buttonTextRes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading stays on until showOptions, showError or onError turns it off.
        this.showLoading(true);
        this.getPresenter().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back, with the button's enabled state stored as
        // well.
        outState.putLong("extra_order_id", this.orderId);
        outState.putString("extra_order_action", this.orderAction);
        Button button = (Button) this.findCachedView(R.id.setOptionsButton);
        outState.putBoolean("bundle_update_options_button_state", button.isEnabled());
    }

    private void setupViews() {
        RecyclerView list = (RecyclerView) this.findCachedView(R.id.optionsList);
        list.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        OptionsAdapter itemAdapter = this.adapter;
        itemAdapter.setDisplayMode(OptionsDisplayMode.EDIT);
        // Sums in the list are formatted by ApplicationContext.getSumString with this activity as
        // the context.
        itemAdapter.setFormatter(sum -> ApplicationContext.getSumString(this, sum));
        list.setAdapter(itemAdapter);
        OptionType[] types = OptionType.values();
        int index = 0;

        for (int count = types.length; index < count; ++index) {
            OptionType type = types[index];
            int viewType = type.getNumber();
            // A pool size of 0 for each option type's view type keeps no scrapped rows, so a row
            // view is never taken from the recycled pool.
            list.getRecycledViewPool().setMaxRecycledViews(viewType, 0);
        }

        Button button = (Button) this.findCachedView(R.id.setOptionsButton);
        // The button starts disabled until showOptions delivers the items.
        button.setEnabled(false);
        button.setOnClickListener(new SetButtonClickListener(button, this));
        ViewUtils.setVisible(true, button);
    }

    @Override
    public void showError(String message) {
        this.showLoading(false);
        ToastUtils.show(this, message, false);
        Button button = (Button) this.findCachedView(R.id.setOptionsButton);
        button.setEnabled(true);
    }

    @Override
    public void showOptions(List<Option> options) {
        this.showLoading(false);
        ConstraintLayout rootLayout = (ConstraintLayout) this.findCachedView(R.id.root);
        if (rootLayout != null) {
            ViewUtils.setVisible(rootLayout, true);
        }

        // toList copies the incoming list, so the adapter holds its own list rather than the
        // caller's.
        this.adapter.setItems(CollectionsKt.toList(options));
        Button button = (Button) this.findCachedView(R.id.setOptionsButton);
        button.setEnabled(true);
    }

    @Override
    public void onCancel() {
        this.closeDialog();

        this.finish();
    }

    @Override
    public void onCancelResult(CheckArgs args) {
        // The screen finishes only when the app state is not ready; otherwise the result is
        // ignored.
        if (!AppState.isReady) {
            this.finish();
        }

    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is stored too, but a stored null fails this check, so a missing
        // view such as root is looked up again on every call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * These accessors let SetButtonClickListener reach the private adapter and presenter.
     */
    public static final OptionsAdapter access$getAdapter$p(OptionsEditActivity activity) {
        return activity.adapter;
    }

    public static final OptionsEditPresenter access$getViewModel(OptionsEditActivity activity) {
        return activity.getPresenter();
    }

    public static final void start(Context context, long orderId) {
        // Mask 4 tells launch$default to replace the null action with "default".
        Launcher.launch$default(LAUNCHER, context, orderId, null, 4, null);
    }

    public static final void startWithAction(Context context, long orderId, String action) {
        LAUNCHER.launch(context, orderId, action);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static void launch$default(Launcher launcher, Context context, long orderId, String action, int mask, Object marker) {
            // When bit 4 of the mask is set, "default" replaces the action: mask 4 with a null
            // action gives "default", while mask 0 keeps the action given.
            launcher.launch(context, orderId, (mask & 4) != 0 ? "default" : action);
        }

        public final void launch(Context context, long orderId, String action) {
            // The extras use the same keys that onCreate and onNewIntent read.
            ActivityLauncher.start(context, OptionsEditActivity.class, TuplesKt.to("extra_order_id", orderId), TuplesKt.to("extra_order_action", action));
        }
    }
}
