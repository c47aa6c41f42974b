/*
 * Lets the driver extend the arrival time of the current order, or change the time of a delivery
 * order, by sending a value typed into a text field. The DelayViewModel is bound lazily in the
 * constructor and resolved in onPostCreate, where the field, the button and the observers are
 * wired. submitDelay checks the order and the input before it hands the value to the view model.
 * The view model's message, error and result streams then drive toasts, re-enable the button or
 * finish the screen with RESULT_OK.
 */
package com.priravik.driver.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.SoundEvent;
import com.priravik.driver.app.TextFormatter;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.domain.delay.DelayViewModel;
import com.priravik.driver.helpers.text.watchers.TextChangeListener;
import com.priravik.driver.responses.UpdateExResponse;
import com.priravik.driver.service.EventServiceManager;
import app.analytics.Analytics;
import com.priravik.driver.common.ui.ToastUtils;

import kotlin.Lazy;
import kotlin.Unit;

public class EditDelayActivity extends BaseActivity {
    private Lazy<DelayViewModel> viewModel;

    public EditDelayActivity() {
        // DelayViewModel.obtain returns a Lazy, so the view model is only resolved when
        // onPostCreate calls getValue.
        viewModel = DelayViewModel.obtain(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void submitDelay(EditText delayEdit, Button extendButton,
                             DelayViewModel viewModel, View view)
    {
        String orderId = AppState.orderId;
        // The late-driver sound event is sent before any check, so it fires even when the order
        // turns out to be canceled or the time is empty.
        EventServiceManager.getInstance(getApplicationContext()).sendEvent(SoundEvent.EVENT_DRIVER_LATE, false);
        // An empty order id or "0" is taken to mean there is no active order.
        if (TextUtils.isEmpty(orderId) || "0".equals(orderId)) {
            ToastUtils.show(this, R.string.ThisOrderIsAlreadyCanceled, false);
            return;
        }

        String timeValue = delayEdit.getText().toString().trim();
        // Blank input, after trimming, leaves the button enabled and puts the cursor at the end of
        // the field.
        if (timeValue.length() <= 0) {
            delayEdit.requestFocus();
            delayEdit.setSelection(delayEdit.length());
            ToastUtils.show(this, R.string.SpecifyTime, false);
        } else {
            // The button stays disabled and loading stays on until the view model reports an error
            // or a result.
            extendButton.setEnabled(false);
            showLoading(true);

            Analytics.getInstance().logEvent("sTimeActive");
            viewModel.sendDelay(orderId, timeValue);
        }
    }

    private void showMessage(String text) {
        ToastUtils.show(this, text, true);
    }

    private void onLoadError(Button extendButton, Exception e) {
        showLoading(false);
        extendButton.setEnabled(true);
        showError(e);
    }

    private void onResultReady(Unit result) {
        // Only a non-null result closes the screen, and the data Intent is null.
        if (result != null) {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.editdelay);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isInitialized) return;

        UpdateExResponse.OrderInfo currentOrder = AppState.currentOrder;
        // Delivery orders get their own title and label texts, and a null current order counts as
        // not a delivery.
        boolean isDeliveryOrder = currentOrder != null && currentOrder.isDelivery();

        if (toolbarController != null) {
            toolbarController.setTitleId(isDeliveryOrder
                    ? R.string.delivery_order_action_change_time
                    : R.string.ArrivalTime);
        }

        TextView labelView = findViewById(R.id.LabelDelay);
        labelView.setText(isDeliveryOrder
                ? R.string.delivery_order_edit_delay_label
                : R.string.ExtendArrivalBy);

        final EditText timeEdit = findViewById(R.id.delay);
        // The field starts with the first entry of AppState's delay list, with the cursor at its
        // end.
        timeEdit.setText((CharSequence) AppState.getDelayList().get(0));
        timeEdit.requestFocus();
        timeEdit.setSelection(timeEdit.length());

        final Button extendButton = findViewById(R.id.extend);

        ViewUtils.setVisible(true, labelView, timeEdit);
        TextFormatter.applyButtonStyle(new TextView[]{extendButton});

        timeEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent event) {
                // The keyboard's send action and a hardware Enter key both act as a tap on the
                // extend button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    extendButton.performClick();
                    return true;
                }
                return false;
            }
        });

        timeEdit.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(android.view.View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    // Enter clicks once, on key down, but both down and up are consumed, so the
                    // field never handles Enter itself.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        extendButton.performClick();
                    }
                    return true;
                }
                return false;
            }
        });

        timeEdit.addTextChangedListener(new TextChangeListener("cTimeActive"));

        final DelayViewModel viewModel = this.viewModel.getValue();
        extendButton.setOnClickListener(view -> submitDelay(timeEdit, extendButton, viewModel, view));

        viewModel.getMessage().observe(this, message -> showMessage(message));
        // An error enables the button again so the driver can retry.
        viewModel.getError().observe(this, e -> onLoadError(extendButton, e));
        viewModel.getResult().observe(this, result -> onResultReady(result));
    }
}
