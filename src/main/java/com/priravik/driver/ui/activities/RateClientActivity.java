/*
 * Lets the driver rate the client of an order and send that rating with an optional comment. The
 * order id comes from the launch intent, or from saved state after recreation, and
 * onSaveInstanceState writes it back; an id of 0 counts as invalid and closes the screen with a
 * toast before any layout is set. On a tap, the rating chosen through the base class
 * getSelectedRating is checked and, if it is accepted, an OrderReviewRequest is sent with controls
 * disabled until the result arrives. An empty success response ends the screen with result code
 * 106, while non-empty response text is shown as a toast and the screen stays open.
 */
package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priravik.R;
import app.analytics.Analytics;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.helpers.text.watchers.TextChangeListener;
import com.priravik.driver.common.ui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RateClientActivity extends BaseRateActivity
{
    /**
     * 0 means no usable order, whether the extra was missing or the saved value was absent.
     */
    private long order;
    private Button sendButton;
    private EditText commentEditText;

    private boolean isOrderInvalid()
    {
        return order == 0;
    }

    /**
     * The context is cast to Activity, so it must be one, and the result comes back to that
     * activity under request code 208.
     */
    public static void startRateClient(Context context, long order)
    {
        Intent intent = new Intent(context, RateClientActivity.class);
        intent.putExtra("order", order);
        ((Activity) context).startActivityForResult(intent, 208);
    }

    /**
     * Disabling shows progress and enabling hides it. sendButton is null-checked because it is
     * bound only in onPostCreate and cleared in onDestroy.
     */
    @Override
    protected void setControlsEnabled(boolean enabled)
    {
        super.setControlsEnabled(enabled);
        showProgress(!enabled);
        if (sendButton != null)
            sendButton.setEnabled(enabled);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The intent is used on first launch and saved state on recreation, and a missing value
        // falls back to 0.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            if (intent != null)
                order = intent.getLongExtra("order", 0);
        }
        else
        {
            order = savedInstanceState.getLong("order", 0);
        }

        // Finishing here, before setContentLayout, leaves the screen without a layout, so nothing
        // that follows may touch views.
        if (isOrderInvalid())
        {
            ToastUtils.show(this, R.string.InvalidOrderTryAgain, false);
            finish();
            return;
        }

        setContentLayout(R.layout.rate_client);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the field makes later setControlsEnabled calls skip the button.
        sendButton = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("order", order);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Skips binding views when access is missing or the order is invalid.
        if (!hasAccess || isOrderInvalid()) return;

        if (toolbarController != null) toolbarController.setTitle(R.string.DoRateClient);

        sendButton = (Button) findViewById(R.id.send);
        commentEditText = (EditText) findViewById(R.id.comment_rate);
        commentEditText.addTextChangedListener(new TextChangeListener("\u0441ComOCom"));

        sendButton.setOnClickListener(new SendClickListener());
        ViewUtils.applyFont(sendButton
        );
    }

    private class SendClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            if (isOrderInvalid()) return;

            // A negative rating means nothing is selected.
            RatingSelection ratingSelection = getSelectedRating();

            if (ratingSelection.rating >= 0)
            {
                String comment = "";
                if (commentEditText != null)
                {
                    comment = commentEditText.getText().toString();
                }
                // An empty comment is refused only when the selected rating marks it as required.
                if (TextUtils.isEmpty(comment) && ratingSelection.commentRequired)
                {
                    ToastUtils.show(RateClientActivity.this, R.string.EnterComment, false);
                }
                else
                {
                    setControlsEnabled(false);
                    // Controls stay disabled until OrderReviewRequest.onResult re-enables them,
                    // which blocks double sends.
                    executeRequest(new OrderReviewRequest(String.valueOf(order), ratingSelection.rating, ratingSelection.keys, comment));
                }
            }
            else
            {
                ToastUtils.show(RateClientActivity.this, R.string.SpecifyRating, false);
            }

            // Logged on every tap, including taps rejected by the checks above.
            Analytics.getInstance().logEvent("bReady");
        }

    }

    private class OrderReviewRequest extends ApiRequest<String>
    {

        private String orderId;
        private String keys;
        private String comment;
        private int rating;

        OrderReviewRequest(String orderId, int rating, String keys, String comment)
        {
            super("OrderReview");
            this.orderId = orderId;
            this.rating = rating;
            this.keys = keys;
            this.comment = comment;
        }

        @Override
        public Map<String, String> getParams()
        {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            // The rating travels as "like", while keys and comment are left out of the map
            // entirely when empty.
            params.put("like", String.valueOf(rating));
            if (!TextUtils.isEmpty(keys))
                params.put("keys", keys);
            if (!TextUtils.isEmpty(comment))
                params.put("comment", comment);
            return params;
        }

        @Override
        public void onResult(String data, CheckArgs args)
        {
            if (destroyed) return;
            // Controls are re-enabled before branching, so the driver can retry after an error or
            // a server message.
            setControlsEnabled(true);

            if (args.success)
            {
                // Success is only confirmed when the response body is empty. Any returned text is
                // shown as a message and the screen stays open.
                if (TextUtils.isEmpty(data))
                {
                    ToastUtils.show(RateClientActivity.this, R.string.RatingIsSaved, false);
                    // The extra is true only when the rating sent was exactly 1.
                    Intent intent = new Intent().putExtra("extra_ask_for_app_review", rating == 1);
                    setResult(106, intent);
                    finish();
                }
                else
                {
                    ToastUtils.show(RateClientActivity.this, data, false);
                }
            }
            else
            {
                showError(args);
            }
        }
    }
}
