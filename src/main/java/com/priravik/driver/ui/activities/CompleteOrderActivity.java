/*
 * Lets the driver confirm the final price of the current order, plus trip extras, and sends the
 * completion request. AppSettings.priceMode picks one of two layouts in onPostCreate. The
 * taximeter layout has urban distance, interurban distance and idle time, which a request turns
 * into a new price; the other layout has length and order time, saved through a separate order
 * update. Editing an extra field switches the single button from complete to update mode, and a
 * successful update switches it back; requestInProgress and pendingUpdate stop text filled in from
 * responses from causing that switch. priceSaved links price loads and saves to onOrderUpdated,
 * and a failed taximeter completion offers an offline save or a call to the operator.
 */
package com.priravik.driver.ui.activities;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.priravik.driver.app.AppSettings;
import com.priravik.driver.app.MainScreen;
import com.priravik.driver.app.Page;
import com.priravik.driver.app.TextFormatter;
import com.priravik.driver.data.CommandHelper;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.feature.dialog.Dialog;
import com.priravik.driver.feature.voicecommands.AudioPlayerService;
import com.priravik.driver.responses.OrderPriceResponse;
import com.priravik.driver.responses.TaximeterPricesResponse;
import common.extensions.app.ui.dialogs.TimePickers;
import common.extensions.app.ui.listeners.OrderStateListener;
import com.priravik.driver.common.ui.ToastUtils;
import lib.driver.core.common.DistanceFormatter;
import lib.common.core.tools.events.TabRequestStore;

import ir.priravik.driver.R;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.priravik.tools.MainThread;
import ru.priravik.tools.SimpleTextWatcher;
import com.priravik.driver.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only one branch in onPostCreate inflates its fields, so either the taximeter views or the length
 * and order-time views are non-null, never both. Null checks on these fields therefore double as
 * mode checks. It implements OrderStateListener so onOrderUpdated can close the screen or refresh
 * the price.
 */
public class CompleteOrderActivity extends BaseActivity implements OrderStateListener {
    /**
     * These keys serve both the launch intent extras and the saved instance state.
     * ARG_IGNORED_WARNING is tested for presence in the intent, but read as a boolean from the
     * saved bundle.
     */
    private static final String ARG_LENGTH = "length";
    private static final String ARG_URBAN_EXTRA = "urban_extra";
    private static final String ARG_INTERURBAN_EXTRA = "interurban_extra";
    private static final String ARG_IDLE_EXTRA = "idle_extra";
    private static final String ARG_ORDERTIME = "ordertime";
    private static final String ARG_PRICE = "price";
    private static final String ARG_ENABLED_PRICE = "enabled_price";
    private static final String ARG_ENABLED_DISTANCE = "enabled_distance";
    private static final String ARG_ENABLED_LENGTH = "enabled_length";
    private static final String ARG_IGNORED_WARNING = "ignored_warning";

    private ViewGroup priceLayout;
    private TextView lengthLabel;
    private EditText lengthInput;
    private TextView orderTimeLabel;
    private View orderTimeContainer;
    private EditText orderTimeInput;
    private ImageButton changeOrderTimeButton;

    private TextView urbanLengthLabel;
    private TextView interurbanLengthLabel;
    private TextView idleTimeLabel;
    private EditText urbanLengthInput;
    private EditText interurbanLengthInput;
    private EditText idleTimeInput;

    private TextView priceLabel;
    private EditText priceInput;
    private Button completeButton;

    private View divider;

    /**
     * Set by a taximeter update click and cleared only by a successful recalculation. While it is
     * true, edits in the taximeter fields leave the button alone.
     */
    private boolean pendingUpdate;
    /**
     * Comes from the launch intent or the saved bundle. It is forwarded with a non-taximeter
     * completion only while AppSettings.ignoreWarningDisabled is false.
     */
    private boolean ignoredWarning;
    /**
     * True while add prices are being loaded or saved. This stops AddPricesTextWatcher from
     * reacting to text that the responses put into the fields.
     */
    private boolean requestInProgress;
    /**
     * First taken from the launch intent, then overwritten by each taximeter completion click. The
     * offline-save action in CompleteOrderHelper stores exactly the values that were submitted.
     */
    private float urbanExtra;
    private float interurbanExtra;
    private long idleExtra;
    /**
     * Holds the first price passed to setPriceText. It stays null if setPriceText never runs.
     */
    private String initialPrice;
    /**
     * Sound path from the order-price response. It is played when onOrderUpdated sees a different
     * current order.
     */
    private String audioPath;
    /**
     * Order id seen in onCreate. onOrderUpdated compares it with AppSettings.currentOrderId to
     * detect that the order has changed.
     */
    private String orderId;

    /**
     * Set after a price load or an add-prices save finishes. onOrderUpdated consumes it, so the
     * price field is reset at most once per set.
     */
    private AtomicBoolean priceSaved = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty id or "0" means there is no active order, so the screen closes without setting
        // a layout.
        orderId = AppSettings.currentOrderId;
        if (TextUtils.isEmpty(orderId) || "0".equals(orderId)) {
            ToastUtils.show(this, R.string.ThisOrderIsAlreadyCanceled, false);
            finish();
        } else {
            setContentLayout(R.layout.complete);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // isInitialized is false when onCreate closed the screen without setting the layout.
        if (!isInitialized) return;

        // The toolbar may be absent in this layout, hence the null check.
        if (toolbar != null) {
            toolbar.setTitle(R.string.CompleteOrder);
        }

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // The price mode decides which extra-fields layout is inflated into the container. The
        // same string test is repeated below to choose between the matching sets of fields.
        if ("TAXIMETER".equals(AppSettings.priceMode)) {
            priceLayout = (ViewGroup) View.inflate(this, R.layout.fragment_taximetr_prices, container);
            urbanLengthLabel = (TextView) priceLayout.findViewById(R.id.label_urban_length);
            urbanLengthInput = (EditText) priceLayout.findViewById(R.id.urban_length);

            interurbanLengthLabel = (TextView) priceLayout.findViewById(R.id.label_interurban_length);
            interurbanLengthInput = (EditText) priceLayout.findViewById(R.id.interurban_length);

            idleTimeLabel = (TextView) priceLayout.findViewById(R.id.label_idle_time);
            idleTimeInput = (EditText) priceLayout.findViewById(R.id.idle_time);
        } else {
            priceLayout = (ViewGroup) View.inflate(this, R.layout.fragment_add_prices, container);
            lengthLabel = (TextView) priceLayout.findViewById(R.id.LabelLength);
            orderTimeLabel = (TextView) priceLayout.findViewById(R.id.LabelOrderTime);
            lengthInput = (EditText) priceLayout.findViewById(R.id.Length);
            orderTimeContainer = priceLayout.findViewById(R.id.OrderTimeContainer);
            orderTimeInput = (EditText) orderTimeContainer.findViewById(R.id.OrderTime);
            changeOrderTimeButton = (ImageButton) orderTimeContainer.findViewById(R.id.ChangeOrderTime);
        }

        // These views belong to the main layout and exist in both modes.
        priceLabel = (TextView) findViewById(R.id.LabelPrice);
        priceInput = (EditText) findViewById(R.id.Price);
        completeButton = (Button) findViewById(R.id.Complete);
        divider = findViewById(R.id.divider);

        // On a first start the fields are filled from the intent and loaded prices; after
        // recreation they are restored from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Only the presence of the extra matters; launchWithFlags adds it only when it is
                // true.
                ignoredWarning = intent.hasExtra(ARG_IGNORED_WARNING);

                if ("TAXIMETER".equals(AppSettings.priceMode)) {
                    // Missing extras default to 0, so the fields show a formatted zero distance
                    // and an idle time of "0".
                    urbanExtra = intent.getFloatExtra(ARG_URBAN_EXTRA, 0);
                    urbanLengthInput.setText(DistanceFormatter.format(urbanExtra));
                    // Places the cursor after the filled-in text so typing appends to it.
                    urbanLengthInput.setSelection(urbanLengthInput.length());

                    interurbanExtra = intent.getFloatExtra(ARG_INTERURBAN_EXTRA, 0);
                    interurbanLengthInput.setText(DistanceFormatter.format(interurbanExtra));
                    interurbanLengthInput.setSelection(interurbanLengthInput.length());

                    idleExtra = intent.getLongExtra(ARG_IDLE_EXTRA, 0);
                    idleTimeInput.setText(String.valueOf(idleExtra));
                    idleTimeInput.setSelection(idleTimeInput.length());

                    // The parcel's lock flags decide which fields can be edited: "0" means
                    // editable and any other value locks. One distance flag covers all three
                    // taximeter inputs.
                    TaximeterPricesResponse prices = intent.getParcelableExtra("get_tax_prices");
                    if (prices != null) {
                        ViewUtils.setEnabled(urbanLengthInput, "0".equals(prices.distanceLock));
                        ViewUtils.setEnabled(interurbanLengthInput, "0".equals(prices.distanceLock));
                        ViewUtils.setEnabled(idleTimeInput, "0".equals(prices.distanceLock));

                        // An empty price from the parcel falls back to the stored order price,
                        // still subject to the price lock.
                        if (TextUtils.isEmpty(prices.price)) {
                            priceInput.setText(AppSettings.orderPrice);
                            ViewUtils.setEnabled(priceInput, "0".equals(prices.priceLock));
                        } else {
                            priceInput.setText(prices.price);
                            ViewUtils.setEnabled(priceInput, "0".equals(prices.priceLock));

                            if ("1".equals(prices.priceLock)) {
                                priceInput.setSelection(priceInput.length());
                            }
                        }
                    } else {
                        // Without the parcel nothing can be edited, and the stored taximeter price
                        // is shown.
                        ViewUtils.setEnabled(urbanLengthInput, false);
                        ViewUtils.setEnabled(interurbanLengthInput, false);
                        ViewUtils.setEnabled(idleTimeInput, false);
                        ViewUtils.setEnabled(priceInput, false);
                        priceInput.setText(AppSettings.taximeterPrice);
                    }
                } else {
                    // Reached only outside taximeter mode; the initial values come from requests
                    // rather than from the intent.
                    loadPrices();
                }
            }
        } else {
            if ("TAXIMETER".equals(AppSettings.priceMode)) {
                // Text is saved only when it is non-empty, so a missing key restores an empty
                // field.
                urbanLengthInput.setText(savedInstanceState.getCharSequence(ARG_URBAN_EXTRA));
                urbanLengthInput.setSelection(urbanLengthInput.length());

                interurbanLengthInput.setText(savedInstanceState.getCharSequence(ARG_INTERURBAN_EXTRA));
                interurbanLengthInput.setSelection(interurbanLengthInput.length());

                idleTimeInput.setText(savedInstanceState.getCharSequence(ARG_IDLE_EXTRA));
                idleTimeInput.setSelection(idleTimeInput.length());
                // Enabled flags default to true when the bundle lacks them. The single distance
                // flag is applied to all three taximeter inputs, which are always enabled or
                // disabled together.
                priceInput.setEnabled(savedInstanceState.getBoolean(ARG_ENABLED_PRICE, true));
                final boolean enabledDistance = savedInstanceState.getBoolean(ARG_ENABLED_DISTANCE, true);
                urbanLengthInput.setEnabled(enabledDistance);
                interurbanLengthInput.setEnabled(enabledDistance);
                idleTimeInput.setEnabled(enabledDistance);
            } else {
                lengthInput.setText(savedInstanceState.getCharSequence(ARG_LENGTH));
                lengthInput.setSelection(lengthInput.length());
                lengthInput.setEnabled(savedInstanceState.getBoolean(ARG_ENABLED_LENGTH, true));

                orderTimeInput.setText(savedInstanceState.getCharSequence(ARG_ORDERTIME));
                orderTimeInput.setSelection(orderTimeInput.length());

                priceInput.setText(savedInstanceState.getCharSequence(ARG_PRICE));
                final boolean enabledPrice = savedInstanceState.getBoolean(ARG_ENABLED_PRICE, true);
                priceInput.setEnabled(enabledPrice);
                // The cursor is moved to the end only when the price can be edited.
                if (enabledPrice) {
                    priceInput.setSelection(priceInput.length());
                }
            }

            ignoredWarning = savedInstanceState.getBoolean(ARG_IGNORED_WARNING);
        }

        // Watchers are added after the initial text is set, so filling the fields above does not
        // switch the button to update mode.
        if ("TAXIMETER".equals(AppSettings.priceMode)) {
            urbanLengthInput.addTextChangedListener(new TaximeterTextWatcher());
            interurbanLengthInput.addTextChangedListener(new TaximeterTextWatcher());
            idleTimeInput.addTextChangedListener(new TaximeterTextWatcher());
        } else {
            lengthInput.addTextChangedListener(new AddPricesTextWatcher());
            orderTimeInput.addTextChangedListener(new AddPricesTextWatcher());

            changeOrderTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field holds minutes. Text that is not a number falls back to 0, which
                    // opens the picker at 00:00.
                    final int minuteofdays;
                    if (orderTimeInput != null) {
                        // The field is disabled while the picker is being opened, so it cannot be
                        // typed into at the same time.
                        orderTimeInput.setEnabled(false);

                        int minuteofdays1 = 0;
                        try {
                            minuteofdays1 = Integer.valueOf(orderTimeInput.getText().toString().trim());
                        } catch (Throwable throwable) {
                        }

                        minuteofdays = minuteofdays1;
                    } else {
                        minuteofdays = 0;
                    }

                    // Opening is posted to the main thread; the minutes were read before posting,
                    // so the picker starts from the value at click time.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // The order time is stored as minutes and edited as hours and minutes
                            TimePickers.show(CompleteOrderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    // Example: an input of 135 opens the picker at 135/60 = 2 and
                                    // 135%60 = 15, and picking 3:05 writes 185. The text is set
                                    // only when it changes, because setText fires the watcher and
                                    // would switch the button to update mode.
                                    final String minuteofday = String.valueOf(hourOfDay * 60 + minute);
                                    if (!minuteofday.equals(orderTimeInput.getText().toString())) {
                                        orderTimeInput.setText(minuteofday);
                                    }
                                }
                            }, minuteofdays / 60, minuteofdays % 60);

                            // The field is enabled again right after the show call returns, not
                            // when the picker closes.
                            orderTimeInput.setEnabled(true);
                        }
                    });
                }
            });
        }

        // The array lists the views of both modes, so entries for the layout that was not inflated
        // are null.
        TextFormatter.applyStyle(true, new TextView[]{lengthLabel, orderTimeLabel, lengthInput, orderTimeInput,
                priceLabel, priceInput, urbanLengthLabel, urbanLengthInput, interurbanLengthLabel,
                interurbanLengthInput, idleTimeLabel, idleTimeInput});
        TextFormatter.applyButtonStyle(new TextView[]{completeButton});

        // The button starts in complete mode; the watchers and the helpers below swap this
        // listener.
        completeButton.setOnClickListener(new CompleteClickListener());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Text is stored only when non-empty, while enabled flags are stored whenever the view
        // exists. Only urbanLengthInput's enabled state is saved; on restore it stands for all
        // three taximeter inputs.
        super.onSaveInstanceState(outState);

        if (lengthInput != null && lengthInput.length() > 0) {
            outState.putCharSequence(ARG_LENGTH, lengthInput.getText());
        }
        if (lengthInput != null) {
            outState.putBoolean(ARG_ENABLED_LENGTH, lengthInput.isEnabled());
        }
        if (orderTimeInput != null && orderTimeInput.length() > 0) {
            outState.putCharSequence(ARG_ORDERTIME, orderTimeInput.getText());
        }
        if (priceInput != null) {
            if (priceInput.length() > 0) {
                outState.putCharSequence(ARG_PRICE, priceInput.getText());
            }
            outState.putBoolean(ARG_ENABLED_PRICE, priceInput.isEnabled());
        }

        if (urbanLengthInput != null && urbanLengthInput.length() > 0) {
            outState.putCharSequence(ARG_URBAN_EXTRA, urbanLengthInput.getText());
        }
        if (urbanLengthInput != null) {
            outState.putBoolean(ARG_ENABLED_DISTANCE, urbanLengthInput.isEnabled());
        }
        if (interurbanLengthInput != null && interurbanLengthInput.length() > 0) {
            outState.putCharSequence(ARG_INTERURBAN_EXTRA, interurbanLengthInput.getText());
        }
        if (idleTimeInput != null && idleTimeInput.length() > 0) {
            outState.putCharSequence(ARG_IDLE_EXTRA, idleTimeInput.getText());
        }
    }

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
     * activity.
     */
    public static void launch(Context c, boolean ignoredWarning) {
        launchWithFlags(c, false, ignoredWarning);
    }

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a non-activity
     * context. The warning extra is added only when true, because onPostCreate checks its
     * presence.
     */
    public static void launchWithFlags(Context c, boolean newTask, boolean ignoredWarning) {
        final Intent intent = new Intent(c, CompleteOrderActivity.class);
        if (ignoredWarning) {
            intent.putExtra(ARG_IGNORED_WARNING, true);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /**
     * In mode "1" the extra fields are shown and loaded; any other mode hides them and only
     * fetches the order price through LoadPricesHelper. In both cases the controls stay disabled
     * until a response re-enables them.
     */
    private void loadPrices() {
        if ("1".equals(AppSettings.priceMode)) {
            ViewUtils.setVisibility(priceLayout, View.VISIBLE);
            ViewUtils.setVisibility(divider, View.VISIBLE);
            setControlsEnabled(false);
            loadAddPrices();
        } else {
            ViewUtils.setVisibility(priceLayout, View.GONE);
            ViewUtils.setVisibility(divider, View.GONE);
            setControlsEnabled(false);
            new LoadPricesHelper(this).requestOrderPrice();
        }
    }

    /**
     * Fetches the add prices, fills length from index 2 and order time from index 3, then saves
     * the same four values back. requestInProgress is set before the first request and cleared
     * only at the end of the chain, so the filled text never switches the button.
     */
    private void loadAddPrices() {
        requestInProgress = true;

        new DriverHelper<String[]>(this, String[].class) {
            {
                CompleteOrderActivity.this.register(this);
            }

            @Override
            protected void onResult(String[] prices, MainScreen result) {
                // After the activity is destroyed the response is dropped, and nothing below runs.
                if (CompleteOrderActivity.this.destroyed) return;

                // Arms onOrderUpdated to reset the price field once after this load, whether or
                // not the load succeeded.
                priceSaved.set(true);
                CompleteOrderActivity.this.unregister(this);
                setControlsEnabled(true);

                if (lengthInput != null) {
                    // Empty or "0" clears the field. Otherwise the absolute value is shown, and a
                    // negative value locks the field: "-12" shows 12 disabled, while "12" shows 12
                    // editable with the cursor at the end.
                    if (result.success && prices != null && prices.length >= 3) {
                        try {
                            final int length;
                            if (TextUtils.isEmpty(prices[2]) || prices[2].equals("0")) {
                                lengthInput.setText("");
                            } else {
                                length = Integer.parseInt(prices[2]);
                                lengthInput.setText(String.valueOf(Math.abs(length)));
                                ViewUtils.setEnabled(lengthInput, length > 0);
                                if (length > 0) {
                                    lengthInput.setSelection(lengthInput.length());
                                }
                            }
                            ViewUtils.setEnabled(lengthLabel, true);
                        } catch (NumberFormatException ignore) {
                            lengthInput.setText("");
                            ViewUtils.setEnabled(lengthInput, false);
                            ViewUtils.setEnabled(lengthLabel, false);
                        }
                    } else {
                        lengthInput.setText("");
                    }
                    lengthInput.setSelection(lengthInput.length());
                }

                if (orderTimeInput != null && changeOrderTimeButton != null) {
                    // Order time follows the same sign rule and also locks the picker button, so
                    // "-30" shows 30 with both disabled. Unlike length, an empty value disables
                    // the field.
                    if (result.success && prices != null && prices.length >= 4) {
                        try {
                            if (TextUtils.isEmpty(prices[3])) {
                                orderTimeInput.setText("");
                                ViewUtils.setEnabled(orderTimeInput, false);
                            } else {
                                final int waittime = Integer.parseInt(prices[3]);
                                orderTimeInput.setText(String.valueOf(Math.abs(waittime)));
                                ViewUtils.setEnabled(orderTimeInput, waittime > 0);
                                if (waittime > 0) {
                                    orderTimeInput.setSelection(orderTimeInput.length());
                                }
                                ViewUtils.setEnabled(changeOrderTimeButton, waittime > 0);
                            }
                        } catch (NumberFormatException ignore) {
                            orderTimeInput.setText("");
                            ViewUtils.setEnabled(orderTimeInput, false);
                            ViewUtils.setEnabled(changeOrderTimeButton, false);
                        }
                    } else {
                        orderTimeInput.setText("");
                        ViewUtils.setEnabled(orderTimeInput, false);
                        ViewUtils.setEnabled(changeOrderTimeButton, false);
                    }
                }

                // The save sends indexes 0 to 3 back unchanged. requestInProgress is cleared when
                // that save returns, or at once when the fetch failed or gave fewer than four
                // values.
                if (result.success && prices != null && prices.length >= 4) {
                    final String orderId = AppSettings.currentOrderId;
                    new DriverHelper<String>(CompleteOrderActivity.this, String.class) {
                        @Override
                        protected void onResult(String s, MainScreen result) {
                            if (CompleteOrderActivity.this.destroyed) return;

                            requestInProgress = false;
                            // The add-prices page is reloaded only if its reference still points
                            // to a page.
                            Page page = pageRef.get();
                            if (page != null) {
                                page.reload("addprices");
                            }
                        }
                    }.requestSaveAddPrices(orderId, prices[0], prices[1], prices[2], prices[3]);
                } else {
                    requestInProgress = false;
                }
            }
        }.requestAddPrices(AppSettings.currentOrderId);
    }

    /**
     * Parses the three taximeter inputs, then requests a recalculated price for them. On success
     * it applies the lock flags and price and puts the button back in complete mode; any parse
     * failure shows a toast and sends nothing.
     */
    private void updateTaximeterPrices() {
        final String orderId = AppSettings.currentOrderId;
        if (TextUtils.isEmpty(orderId) || "0".equals(orderId)) {
            ToastUtils.show(this, R.string.ThisOrderIsAlreadyCanceled, false);
            finish();
            return;
        }

        // Outside taximeter mode these fields are null, so the method does nothing.
        if (urbanLengthInput == null || interurbanLengthInput == null || idleTimeInput == null) return;

        final float urb_distnum;
        String urb_dist = urbanLengthInput.getText().toString().trim();
        try {
            // An empty or non-numeric field makes Float.valueOf throw, and the length toast is
            // shown.
            urb_distnum = Float.valueOf(urb_dist);
        } catch (Throwable throwable) {
            ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderLength, false);
            return;
        }

        final float int_distnum;
        String int_dist = interurbanLengthInput.getText().toString().trim();
        try {
            int_distnum = Float.valueOf(int_dist);
        } catch (Throwable throwable) {
            ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderLength, false);
            return;
        }

        final int idlenum;
        String idle = idleTimeInput.getText().toString().trim();
        try {
            // Idle time must be a whole number, so "1.5" is rejected with the idle-time toast.
            idlenum = Integer.valueOf(idle);
        } catch (Throwable throwable) {
            ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyIdleTime, false);
            return;
        }

        new DriverHelper<TaximeterPricesResponse>(this, TaximeterPricesResponse.class) {
            {
                CompleteOrderActivity.this.register(this);
            }

            @Override
            protected void onResult(TaximeterPricesResponse prices, MainScreen result) {
                // super.onResult runs before the destroyed check, so it sees every response.
                super.onResult(prices, result);
                if (CompleteOrderActivity.this.destroyed) return;

                CompleteOrderActivity.this.unregister(this);
                setControlsEnabled(true);

                // Only a successful response clears pendingUpdate and restores the complete
                // button; otherwise the button stays in update mode.
                if (result.success && prices != null) {
                    if (priceInput != null) {
                        // Uses the same price and lock rules as the first fill in onPostCreate.
                        if (TextUtils.isEmpty(prices.price)) {
                            priceInput.setText(AppSettings.orderPrice);
                            ViewUtils.setEnabled(priceInput, "0".equals(prices.priceLock));
                        } else {
                            priceInput.setText(prices.price);
                            ViewUtils.setEnabled(priceInput, "0".equals(prices.priceLock));

                            if ("1".equals(prices.priceLock)) {
                                priceInput.setSelection(priceInput.length());
                            }
                        }
                    }

                    ViewUtils.setEnabled(urbanLengthInput, "0".equals(prices.distanceLock));
                    ViewUtils.setEnabled(interurbanLengthInput, "0".equals(prices.distanceLock));
                    ViewUtils.setEnabled(idleTimeInput, "0".equals(prices.distanceLock));

                    pendingUpdate = false;
                    if (completeButton != null) {
                        completeButton.setText(R.string.CompleteCaps);
                        completeButton.setOnClickListener(new CompleteClickListener());
                    }
                }
            }
        }.requestTaximeterPrices(orderId, urb_distnum, int_distnum, idlenum);
    }

    /**
     * Only the first price ever passed in becomes initialPrice, so later resets from
     * onOrderUpdated keep the original baseline. A locked price is shown disabled; an editable one
     * gets the cursor at the end.
     */
    private void setPriceText(String price, boolean locked) {
        if (priceInput == null) return;

        if (initialPrice == null) {
            initialPrice = price;
        }

        priceInput.setText(price);
        ViewUtils.setEnabled(priceInput, !locked);
        if (!locked) {
            priceInput.setSelection(priceInput.length());
        }
    }

    // Shows the progress while controls are disabled and enables the complete button otherwise
    protected void setControlsEnabled(boolean enabled) {
        showProgress(!enabled);
        ViewUtils.setEnabled(completeButton, enabled);
    }

    /**
     * Handles the order-price response outside taximeter mode. It is not registered with the
     * activity and has no destroyed check.
     */
    private class LoadPricesHelper extends DriverHelper<OrderPriceResponse> {
        LoadPricesHelper(BaseActivity activity) {
            super(activity, OrderPriceResponse.class);
        }

        @Override
        protected void onResult(OrderPriceResponse result, MainScreen data) {
            super.onResult(result, data);

            if (result != null) {
                // The sound path is kept whenever a response object arrives, even if the request
                // failed.
                audioPath = result.getSoundPath();
            }

            setControlsEnabled(true);

            // A failed request, a missing price or "0" falls back to the stored order price,
            // editable, and arms priceSaved. A real price is locked when the response marks it as
            // fixed.
            if (data.success && result != null && !TextUtils.isEmpty(result.getPrice())
                    && !"0".equals(result.getPrice())) {
                setPriceText(result.getPrice(), result.isFixed());
            } else {
                priceSaved.set(true);
                setPriceText(AppSettings.orderPrice, false);
            }
        }
    }

    /**
     * Re-checks that the order still exists, validates the price, records events and sends the
     * completion request for the current mode.
     */
    private class CompleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final String orderId = AppSettings.currentOrderId;
            if (TextUtils.isEmpty(orderId) || "0".equals(orderId)) {
                ToastUtils.show(CompleteOrderActivity.this, R.string.ThisOrderIsAlreadyCanceled, false);
                finish();
                return;
            }

            if (priceInput == null) return;

            // The price only has to parse as a double, such as "150.5". The trimmed text, not the
            // parsed number, is what gets sent.
            if (priceInput.length() > 0) {
                final String price = priceInput.getText().toString().trim();
                try {
                    Double.valueOf(price);
                } catch (Throwable throwable) {
                    ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderPrice, false);
                    return;
                }

                // The controls stay disabled until CompleteOrderHelper gets its result.
                setControlsEnabled(false);

                // While initialPrice is null, as in taximeter mode where setPriceText is never
                // reached, the comparison never matches and this event is always added.
                if (!price.equals(initialPrice)) {
                    TabRequestStore.getInstance().add("\u0441Complete");
                }
                TabRequestStore.getInstance().add("sComplete");

                if ("TAXIMETER".equals(AppSettings.priceMode)) {
                    // Here an empty or unparsable field counts as 0, whereas updateTaximeterPrices
                    // rejects such input.
                    float urbanExtra = 0;
                    float interurbanExtra = 0;
                    long idleExtra = 0;

                    try {
                        urbanExtra = urbanLengthInput == null ? 0 : Float.parseFloat(urbanLengthInput.getText().toString());
                    } catch (NumberFormatException ignore) {
                    }

                    try {
                        interurbanExtra = interurbanLengthInput == null ? 0 : Float.parseFloat(interurbanLengthInput.getText().toString());
                    } catch (NumberFormatException ignore) {
                    }

                    try {
                        idleExtra = idleTimeInput == null ? 0 : Integer.parseInt(idleTimeInput.getText().toString());
                    } catch (NumberFormatException ignore) {
                    }
                    // Stored on the activity so the offline-save action can reuse exactly these
                    // values.
                    CompleteOrderActivity.this.urbanExtra = urbanExtra;
                    CompleteOrderActivity.this.interurbanExtra = interurbanExtra;
                    CompleteOrderActivity.this.idleExtra = idleExtra;
                    new CompleteOrderHelper(orderId).requestCompleteTaximeter(orderId, price, urbanExtra, interurbanExtra, idleExtra);
                } else {
                    // The warning flag is true only when the screen was launched with it and the
                    // setting does not disable it.
                    new CompleteOrderHelper(orderId).requestComplete(orderId, price, ignoredWarning && !AppSettings.ignoreWarningDisabled);
                }
            } else {
                ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderPrice, false);
            }
        }
    }

    /**
     * Registers itself with the activity on creation and unregisters when the result arrives. It
     * keeps the order id captured at click time for the completion URL and the offline save.
     */
    private class CompleteOrderHelper extends CommandHelper {
        private String orderId;

        CompleteOrderHelper(String orderId) {
            super(CompleteOrderActivity.this);
            this.orderId = orderId;
            CompleteOrderActivity.this.register(this);
        }

        @Override
        protected void onResult(String result, MainScreen data) {
            if (CompleteOrderActivity.this.destroyed) return;

            CompleteOrderActivity.this.unregister(this);
            super.onResult(result, data);

            setControlsEnabled(true);

            // On success, an extra request goes to the completion URL when one is configured, and
            // a completion event is recorded.
            if (data.success) {
                String url = AppSettings.getCompleteUrl(DriverHelper.getBaseUrl(CompleteOrderActivity.this), orderId);
                if (!TextUtils.isEmpty(url)) {
                    new DriverHelper<Void>(CompleteOrderActivity.this, Void.class).requestUrl(url);
                }

                TabRequestStore.getInstance().add("sDriverCompleted");
            } else if ("TAXIMETER".equals(AppSettings.priceMode)) {
                // Without a connection the taximeter order can be stored and completed later
                Dialog.DialogBuilder dialog = new Dialog.DialogBuilder(CompleteOrderActivity.this);
                dialog.setTitle("\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u0435 \u0437\u0430\u043a\u0430\u0437\u0430");
                // Because / binds tighter than +, taximeterIdleTime / 60L is a long division done
                // first, so 150 gives 2. The result is appended as text right after the formatted
                // distance (urban plus interurban, divided by 1000) and before the taximeter
                // price, with no separators between them.
                dialog.setMessage("\u0421\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442. \r\n"
                        + "\u0427\u0442\u043e\u0431\u044b \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u043f\u0440\u0438 \u043f\u043e\u044f\u0432\u043b\u0435\u043d\u0438\u0438 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u0417\u0410\u0412\u0415\u0420\u0428\u0418\u0422\u042c, \u043b\u0438\u0431\u043e \u043f\u043e\u0437\u0432\u043e\u043d\u0438\u0442\u0435 "
                        + "\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0443 \u0438 \u0441\u043e\u043e\u0431\u0449\u0438\u0442\u0435 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u044b \u0437\u0430\u043a\u0430\u0437\u0430."
                        + DistanceFormatter.format((AppSettings.taximeterUrbanDistance + AppSettings.taximeterInterurbanDistance) / 1000f)
                        + AppSettings.taximeterIdleTime / 60L + AppSettings.taximeterPrice);
                // The positive button stores the completion for later and closes the screen.
                dialog.setPositiveButtonText("\u0417\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c");
                dialog.setPositiveAction(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // These are the activity fields, holding the values sent with the
                        // completion request.
                        AppSettings.saveOfflineCompletion(CompleteOrderHelper.this.context, orderId,
                                CompleteOrderActivity.this.urbanExtra, CompleteOrderActivity.this.interurbanExtra,
                                CompleteOrderActivity.this.idleExtra);
                        finish();
                        return null;
                    }
                });
                // The call button is offered only when an operator phone number is set.
                if (!TextUtils.isEmpty(AppSettings.operatorPhone)) {
                    dialog.setNegativeButtonText("\u041f\u043e\u0437\u0432\u043e\u043d\u0438\u0442\u044c");
                    dialog.setNegativeAction(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call by itself.
                                final Intent intent = new Intent(
                                        "android.intent.action.DIAL",
                                        Uri.parse(String.format("tel:%s", AppSettings.operatorPhone)));
                                startActivity(intent);
                            } catch (ActivityNotFoundException ignore) {
                                ToastUtils.show(CompleteOrderActivity.this, R.string.ErrorTryAgain, false);
                            }
                            return null;
                        }
                    });
                }
                // Outside taximeter mode a failed completion shows no dialog here.
                dialog.show();
            }
        }
    }

    /**
     * Last step of saving add prices; on success it puts the button back to complete mode.
     */
    private class UpdateOrderHelper extends CommandHelper {
        /**
         * Registers itself with the activity so the request is tracked until onResult unregisters
         * it.
         */
        UpdateOrderHelper() {
            super(CompleteOrderActivity.this);
            CompleteOrderActivity.this.register(this);
        }

        @Override
        protected void onResult(String s, MainScreen result) {
            if (CompleteOrderActivity.this.destroyed) return;

            CompleteOrderActivity.this.unregister(this);
            setControlsEnabled(true);
            // priceSaved and requestInProgress are reset whatever the outcome, so later edits can
            // switch the button again.
            priceSaved.set(true);
            requestInProgress = false;
            // Only a successful update returns the button to complete mode; after a failure it
            // stays in update mode for a retry.
            if (result.success && completeButton != null) {
                completeButton.setText(R.string.CompleteCaps);
                completeButton.setOnClickListener(new CompleteClickListener());
            }

            // The base handling runs after the screen state has been updated.
            super.onResult(s, result);
        }
    }

    /**
     * Any edit to length or order time, except while a load or save is running, turns the button
     * into an update button.
     */
    private class AddPricesTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (!requestInProgress && completeButton != null) {
                completeButton.setText(R.string.DoUpdateCaps);
                completeButton.setOnClickListener(new AddPricesSaveListener());
            }
        }
    }

    /**
     * Checks that length and order time are integers, then fetches the add prices again. The
     * current values at indexes 0 and 1 are sent together with the edited length and order time
     * through UpdateOrderHelper.
     */
    private class AddPricesSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final String orderId = AppSettings.currentOrderId;
            if (TextUtils.isEmpty(orderId) || "0".equals(orderId)) {
                ToastUtils.show(CompleteOrderActivity.this, R.string.ThisOrderIsAlreadyCanceled, false);
                finish();
                return;
            }

            if (lengthInput == null || orderTimeInput == null) return;

            final int length;
            String lengthval = lengthInput.getText().toString().trim();
            try {
                // Length must be a whole number, so "12.5" is rejected with the length toast.
                length = Integer.valueOf(lengthval);
            } catch (Throwable throwable) {
                ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderLength, false);
                return;
            }

            final int minute;
            String minuteval = orderTimeInput.getText().toString().trim();
            try {
                minute = Integer.valueOf(minuteval);
            } catch (Throwable throwable) {
                ToastUtils.show(CompleteOrderActivity.this, R.string.SpecifyOrderTime, false);
                return;
            }

            setControlsEnabled(false);
            // Set before the request so no text changes during the save flip the button.
            requestInProgress = true;
            new DriverHelper<String[]>(CompleteOrderActivity.this, String[].class) {
                {
                    CompleteOrderActivity.this.register(this);
                }

                @Override
                protected void onResult(String[] prices, MainScreen result) {
                    if (CompleteOrderActivity.this.destroyed) return;

                    CompleteOrderActivity.this.unregister(this);

                    // Indexes 0 and 1 default to 0 when they are not integers. The controls stay
                    // disabled while the update request runs.
                    if (result.success && prices != null && prices.length >= 4) {
                        int stehop = 0;
                        int pric = 0;

                        try {
                            stehop = Integer.valueOf(prices[0]);
                        } catch (Throwable ignore) {
                        }

                        try {
                            pric = Integer.valueOf(prices[1]);
                        } catch (Throwable ignore) {
                        }

                        setControlsEnabled(false);
                        new UpdateOrderHelper().requestUpdateOrder(orderId, stehop, length, pric, minute);
                    } else {
                        setControlsEnabled(true);
                        onError(result);
                        requestInProgress = false;
                    }
                }
            }.requestAddPrices(AppSettings.currentOrderId);
        }
    }

    /**
     * Edits to any of the three taximeter inputs switch the button to update mode, unless a
     * recalculation is pending.
     */
    private class TaximeterTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (!pendingUpdate && completeButton != null) {
                completeButton.setText(R.string.DoUpdateCaps);
                completeButton.setOnClickListener(new TaximeterSaveListener());
            }
        }
    }

    /**
     * Sets pendingUpdate before the request so further edits do not replace the listener until a
     * successful response.
     */
    private class TaximeterSaveListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showProgress(true);
            pendingUpdate = true;
            updateTaximeterPrices();
        }
    }

    // Closes the screen when the current order changed; otherwise restores the default price once
    @Override
    public void onOrderUpdated(MainScreen data) {
        // A current id that differs from the one seen in onCreate, including an empty one, closes
        // the screen. A sound path received with the order price is played first.
        final String orderId = AppSettings.currentOrderId;
        if (!TextUtils.isEmpty(this.orderId) && !this.orderId.equals(orderId)) {
            if (!TextUtils.isEmpty(audioPath)) {
                AudioPlayerService.start2(this, audioPath);
            }
            finish();
        } else if (priceSaved.get()) {
            priceSaved.set(false);
            setControlsEnabled(true);
            setPriceText(AppSettings.orderPrice, false);
        }
    }
}
