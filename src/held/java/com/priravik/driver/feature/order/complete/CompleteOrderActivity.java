/*
 * Runs the screen where a driver confirms that an order is complete. onCreate takes the order id
 * from the "id" argument, or from AppState.currentOrderId when that argument is missing, and sets
 * up two adapters. onPostCreate keeps the restored bundle and asks the presenter to load the
 * order. The presenter answers through onOrderLoaded, which stores the price, change types and
 * flags and then binds the header, the options and the price controls, or through onError.
 * completeOrder and the handlers that bindPriceState attaches send the result to the presenter,
 * which then calls onCompleted.
 */
package com.priravik.driver.feature.order.complete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.priravik.R;
import app.analytics.Analytics;
import com.priravik.driver.common.AppState;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.DialogHost;
import com.priravik.driver.domain.model.SimpleListItem;
import com.priravik.driver.domain.model.order.complete.CompleteOrderOption;
import com.priravik.driver.domain.model.order.complete.CompleteOrderResponseEx;
import com.priravik.driver.exceptions.EmptyOptionsException;
import com.priravik.driver.feature.order.complete.dialog.PriceChangeDialog;
import com.priravik.driver.feature.order.complete.options.OptionClickListener;
import com.priravik.driver.feature.order.complete.options.OptionsAdapter;
import com.priravik.driver.feature.voicecommands.AudioPlayerService;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.presentation.contract.ActivityContract;
import com.priravik.driver.text.PriceFormatter;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.ui.fragments.ActionSheetDialog;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.widget.adapter.ItemAdapter;
import com.priravik.driver.widget.edittext.FormatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.l0;

import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Экран подтверждения заказа
 */
public final class CompleteOrderActivity extends BaseActivity implements ActivityContract, CompleteOrderView {
    /**
     * Holds the static launcher used by start.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Order this screen works on; 0 means no usable id was found.
     */
    private long orderId;
    /**
     * Restored bundle that bindOptions and bindPriceState read to bring back edited values;
     * onOrderLoaded clears it, so only the first bind uses it.
     */
    private Bundle savedState;
    /**
     * Taken from the restored bundle, replaced by the loaded order's URL, saved again on rotation
     * and played in onCompleted.
     */
    private String voiceUrl;
    private boolean intermediate;
    /**
     * Choices handed to PriceChangeDialog when the driver raises the price.
     */
    private List<SimpleListItem> changeTypes = CollectionsKt.emptyList();
    /**
     * Stays true until the first successful load. It decides whether an error closes the screen
     * and whether the price field takes focus.
     */
    private boolean firstLoad = true;
    /**
     * Loaded amount, or 0 when it is not numeric. completeOrder compares the edited price with it,
     * and it is sent as the old price.
     */
    private double price;
    private HashMap<Integer, View> viewCache;

    private HeaderAdapter headerAdapter;
    private OptionsAdapter optionsAdapter;

    /**
     * Built on the first resolvePresenter call by PresenterInitializer, with this activity passed
     * as the presenter's parameter.
     */
    private final Lazy presenterLazy;

    public CompleteOrderActivity() {
        Function0<ParametersHolder> parametersDefinition = () -> ParametersHolderKt.parametersOf(CompleteOrderActivity.this);
        presenterLazy = LazyKt.lazy(new PresenterInitializer(this, "", null, parametersDefinition));
    }

    private CompleteOrderPresenter resolvePresenter() {
        return (CompleteOrderPresenter) presenterLazy.getValue();
    }

    public static final void start(Context context) {
        Companion.launch$default(Companion, context, false, 2, null);
    }

    /**
     * Memoizes findViewById per id. A null result is stored, but get then returns null again, so
     * the lookup simply runs again next time.
     */
    public View findViewCached(int startRes) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(startRes);
        if (view == null) {
            view = findViewById(startRes);
            viewCache.put(startRes, view);
        }
        return view;
    }

    /**
     * Resolves the id the same way onCreate does. If this screen already holds a different nonzero
     * order, it closes. For example, holding 15 with a new id of "20" finishes the screen, while
     * "15" keeps it open.
     */
    @Override
    public void onArgs(CheckArgs checkArgs) {
        String orderIdStr = getArgument("id");
        Long parsedId;
        // A missing or non-numeric argument falls back to the global current order id. If that is
        // not numeric either, the result is 0.
        if (orderIdStr == null || (parsedId = StringsKt.toLongOrNull(orderIdStr)) == null) {
            orderIdStr = AppState.currentOrderId;
            Intrinsics.checkExpressionValueIsNotNull((Object) orderIdStr, "ApplicationContext.currentOrderId");
            parsedId = StringsKt.toLongOrNull(orderIdStr);
        }
        long oid = parsedId != null ? parsedId : 0L;
        if (orderId != 0 && orderId != oid) {
            finish();
        }
    }

    /**
     * Hides the keyboard and moves focus onto the scrim, so the price field stops taking input
     * while the request runs.
     */
    @Override
    public void showEditing() {
        ViewUtils.hideKeyboard((FormatEditText) findViewCached(R.id.price_edit_text));
        findViewCached(R.id.content_scrim).requestFocus();
        ViewUtils.show(findViewCached(R.id.content_scrim));
        setBusy(true);
    }

    @Override
    public void hideLoading() {
        ViewUtils.hide((ProgressBar) findViewCached(R.id.loader));
        ViewUtils.hide(findViewCached(R.id.content_scrim));
        setBusy(false);
    }

    /**
     * On the first load there is nothing to show, so any error closes the screen. An empty-options
     * message then goes out as a toast, because a snackbar would vanish with the screen. On later
     * loads it goes out as a snackbar.
     */
    @Override
    public void onError(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");

        hideLoading();

        if (e instanceof EmptyOptionsException) {
            if (firstLoad) {
                ToastUtils.show(this, e.getMessage(), false);
            } else {
                showError(e.getMessage());
            }
        } else {
            super.onError(e);
        }

        if (firstLoad) {
            finish();
        }
    }

    /**
     * Null or blank messages are dropped. The snackbar is anchored to the bottom barrier so it
     * sits above the bottom controls.
     */
    public void showError(String error) {
        if (error != null && !StringsKt.isBlank(error)) {
            Snackbar snackbar = Snackbar.make(findViewCached(R.id.bottom), error, Snackbar.LENGTH_LONG);
            snackbar.setAnchorView((Barrier) findViewCached(R.id.bottom_barrier));
            snackbar.show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String orderIdStr = getArgument("id");
        Long parsedId;

        if (orderIdStr == null || (parsedId = StringsKt.toLongOrNull(orderIdStr)) == null) {
            orderIdStr = AppState.currentOrderId;
            Intrinsics.checkExpressionValueIsNotNull((Object) orderIdStr, "ApplicationContext.currentOrderId");
            parsedId = StringsKt.toLongOrNull(orderIdStr);
        }

        orderId = parsedId != null ? parsedId : 0L;
        // No usable order id, so the screen closes before the layout is inflated.
        if (orderId == 0) {
            ToastUtils.show(this, R.string.ThisOrderIsAlreadyCanceled, false);
            finish();
            return;
        }

        // When the layout is not set, the adapters are never created and the method stops here.
        if (!setContentLayout(R.layout.activity_complete_order)) {
            return;
        }

        headerAdapter = new HeaderAdapter();
        headerAdapter.setItemListener(HeaderClickListener.INSTANCE);
        ItemAdapter expAdapter = headerAdapter;
        // The header adapter needs the coroutine scope, and a null scope throws.
        l0 scope = getScope();
        if (scope != null) {
            expAdapter.setScope(scope);
            RecyclerView headerOptions = (RecyclerView) findViewCached(R.id.header_options);
            headerOptions.setItemAnimator(null);
            headerOptions.setAdapter(headerAdapter);

            optionsAdapter = new OptionsAdapter();
            optionsAdapter.setItemListener(OptionClickListener.INSTANCE);
            RecyclerView options = (RecyclerView) findViewCached(R.id.order_options);
            options.setItemAnimator(null);
            options.setAdapter(optionsAdapter);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        this.savedState = savedInstanceState;
        // The voice URL survives recreation through the bundle and stays usable if the reload
        // fails.
        this.voiceUrl = savedInstanceState != null ? savedInstanceState.getString("voice_url") : null;

        com.priravik.driver.core.ViewStyles.styleInput(((AppCompatTextView) findViewCached(R.id.editable_price_title)), (FormatEditText) findViewCached(R.id.price_edit_text));
        com.priravik.driver.core.ViewStyles.styleButton(((AppCompatButton) findViewCached(R.id.complete_button)));
        if (toolbar != null) {
            toolbar.setTitle(R.string.CompleteOrder);
        }

        // The result comes back through onOrderLoaded or onError.
        resolvePresenter().loadOrder(orderId);
    }

    /**
     * Saves the raw price text and the values of the editable options, keyed by option code. Only
     * the first getEditableCount items are saved, because bindOptions puts the mutable options
     * first.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("editable_price", ((FormatEditText) findViewCached(R.id.price_edit_text)).getRawText());

        Iterable items = optionsAdapter.getItems();
        if (items != null) {
            int index = 0;
            for (Object e : items) {
                CompleteOrderOption opt = (CompleteOrderOption) e;
                if (index < optionsAdapter.getEditableCount()) {
                    outState.putString(opt.getCode(), opt.getValue());
                }
                index++;
            }
        }

        if (voiceUrl != null) {
            outState.putString("voice_url", voiceUrl);
        }
    }

    /**
     * Compares the edited price with the loaded one. For example, with 500 loaded, an edit to 650
     * opens PriceChangeDialog showing 150, while 450 or 500 completes the order directly with an
     * empty change type. An analytics event is logged whenever the two values differ.
     */
    private void completeOrder() {
        if (readEditedPrice() != price) {
            Analytics.Companion.getInstance().logEvent("\u0441Complete");
        }

        if (readEditedPrice() > price) {

            String template = getString(R.string.balanceFmt);
            Intrinsics.checkExpressionValueIsNotNull(template, "getString(R.string.balanceFmt)");
            PriceFormatter f = new PriceFormatter(template);
            Locale locale = Locale.ROOT;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ROOT");
            // Locale.ROOT gives a dot as the decimal separator, which the ".00" removal depends
            // on. For example, 150.00 becomes "150", while 150.50 stays "150.50".
            final String formatted = String.format(locale, "%.2f", readEditedPrice() - price);
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(locale, this, *args)");
            final String changePrice = PriceFormatter.format(f, StringsKt.replace(formatted, ".00", "", false), null, 2, null);

            final PriceChangeDialog dialog = new PriceChangeDialog();
            dialog.setData(changePrice, changeTypes);
            // Once the driver picks a change type, ChangeTypeSelectedListener completes the order
            // with it.
            dialog.setOnChangeTypeSelected(new ChangeTypeSelectedListener(this));
            dialog.show(getSupportFragmentManager(), ActionSheetDialog.TAG);
        } else {
            resolvePresenter().completeOrder(orderId, readEditedPrice(), price, "", optionsAdapter.getOptionValues(), intermediate);
        }
    }

    /**
     * Reads the field again on every call. Empty or non-numeric text counts as 0.
     */
    private double readEditedPrice() {
        String string = ((FormatEditText) findViewCached(R.id.price_edit_text)).getRawText();
        Double value = StringsKt.toDoubleOrNull(string);
        return value != null ? value : 0d;
    }

    private void bindHeader(final CompleteOrderResponseEx.Price price) {
        headerAdapter.setItems(CollectionsKt.toList(price.getDetails()));
    }

    /**
     * Has two modes. When the price change is locked, only the plain button shows, and it
     * completes with the loaded price as both the new and the old value. Otherwise the price group
     * shows, filled from the saved text or the loaded amount, and both the FAB and the keyboard
     * send action go through completeOrder.
     */
    private void bindPriceState(final CompleteOrderResponseEx.Price price) {
        if (price.isChangeLocked()) {
            Button completeButton = (AppCompatButton) findViewCached(R.id.complete_button);
            Intrinsics.checkExpressionValueIsNotNull(completeButton, "complete_button");
            completeButton.setVisibility(View.VISIBLE);

            Group withPrice = (Group) findViewCached(R.id.complete_with_price_group);
            Intrinsics.checkExpressionValueIsNotNull(withPrice, "complete_with_price_group");
            withPrice.setVisibility(View.GONE);

            ((AppCompatButton) findViewCached(R.id.complete_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    resolvePresenter().completeOrder(orderId, CompleteOrderActivity.this.price, CompleteOrderActivity.this.price, "", optionsAdapter.getOptionValues(), intermediate);
                }
            });
        } else {
            // The field title is replaced only by a non-blank title.
            if (price.getPriceChangeTitle() != null && !StringsKt.isBlank((String) price.getPriceChangeTitle())) {
                ((AppCompatTextView) findViewCached(R.id.editable_price_title)).setText((String) price.getPriceChangeTitle());
            }
            ((FormatEditText) findViewCached(R.id.price_edit_text)).setRawText(
                    savedState != null && savedState != null && savedState.getString("editable_price") != null ? savedState.getString("editable_price") : price.getAmount());

            Button completeButton = (AppCompatButton) findViewCached(R.id.complete_button);
            Intrinsics.checkExpressionValueIsNotNull(completeButton, "complete_button");
            completeButton.setVisibility(View.GONE);

            Group withPrice = (Group) findViewCached(R.id.complete_with_price_group);
            Intrinsics.checkExpressionValueIsNotNull(withPrice, "complete_with_price_group");
            withPrice.setVisibility(View.VISIBLE);

            ((FloatingActionButton) findViewCached(R.id.complete_fab)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    completeOrder();
                }
            });

            ((FormatEditText) findViewCached(R.id.price_edit_text)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == 4 /*EditorInfo.IME_ACTION_SEND*/) {
                        completeOrder();
                    }
                    // Returns true for every action, so the event is consumed even when the action
                    // is not send.
                    return true;
                }
            });

            // Focus is requested only on the first load. Posting it puts the request on the view's
            // queue instead of running it during binding.
            if (firstLoad) {
                ((FormatEditText) findViewCached(R.id.price_edit_text)).post(new Runnable() {
                    @Override
                    public final void run() {
                        ((FormatEditText) findViewCached(R.id.price_edit_text)).requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Null lists count as empty. When there are only immutable options, they show in a grid of up
     * to three columns: 2 options give 2 columns and 5 give 3. Otherwise a vertical list is used.
     * Mutable options come first, and the editable count equals their number.
     */
    private void bindOptions(List<CompleteOrderOption> mutableOptions, List<CompleteOrderOption> immutableOptions) {
        if (mutableOptions == null) {
            mutableOptions = CollectionsKt.emptyList();
        }
        if (immutableOptions == null) {
            immutableOptions = CollectionsKt.emptyList();
        }

        RecyclerView optionsView = (RecyclerView) findViewCached(R.id.order_options);
        optionsView.setLayoutManager(mutableOptions.isEmpty() && !immutableOptions.isEmpty() ? new GridLayoutManager(this, Math.min(3, immutableOptions.size())) : new LinearLayoutManager(this));

        List<CompleteOrderOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mutableOptions, 10));
        for (CompleteOrderOption withValue : mutableOptions) {
            // Writes the restored value onto the option object itself, falling back to its current
            // value when the bundle has none for that code.
            withValue.setValue(savedState != null && savedState != null && savedState.getString(withValue.getCode()) != null ? savedState.getString(withValue.getCode()) : withValue.getValue());
            options.add(withValue);
        }

        optionsAdapter.setEditableCount(mutableOptions.size());
        optionsAdapter.setItems(CollectionsKt.toList(CollectionsKt.plus(options, immutableOptions)));
    }

    /**
     * Plays the voice URL only when it is not blank. It then clears any dialog on the host, shows
     * the message and finishes. When ask is set, RESULT_OK carries the review flag back to a
     * caller that started this screen for a result.
     */
    @Override
    public void onCompleted(String message, boolean ask) {
        Analytics.Companion.getInstance().logEvent("sComplete");

        String url = voiceUrl;
        if (url != null) {
            if (!StringsKt.isBlank(url)) {
                AudioPlayerService.Companion.play(this, url);
            }
        }

        DialogHost host = getDialogHost();
        if (host != null) {
            host.setDialog(null);
        }

        // Show message and finish
        ToastUtils.show(this, message, false);

        if (ask) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("extra_ask_for_app_review", true));
        }

        finish();
    }

    /**
     * The fields are stored before binding, because the click handlers read price and
     * intermediate. firstLoad is changed only after bindPriceState, which reads it to request
     * focus. Clearing savedState stops later loads from restoring old values.
     */
    @Override
    public void onOrderLoaded(CompleteOrderResponseEx info) {
        Intrinsics.checkParameterIsNotNull(info, "info");

        intermediate = info.isIntermediate();
        // A non-numeric amount becomes 0.
        price = StringsKt.toDoubleOrNull(info.getPriceDetails().getAmount()) != null ? StringsKt.toDoubleOrNull(info.getPriceDetails().getAmount()).doubleValue() : 0d;
        changeTypes = info.getChangeTypes() != null ? info.getChangeTypes() : CollectionsKt.emptyList();
        voiceUrl = info.getVoiceUrl();

        bindHeader(info.getPriceDetails());
        bindOptions(info.getMutableOptions(), info.getImmutableOptions());
        bindPriceState(info.getPriceDetails());

        ViewUtils.show((RecyclerView) findViewCached(R.id.header_options));
        ViewUtils.show((RecyclerView) findViewCached(R.id.order_options));
        ViewUtils.show(findViewCached(R.id.bottom));

        firstLoad = false;
        savedState = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public/* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 in the mask means originNewTask was not given, so it defaults to false. start
         * passes that mask.
         */
        public static/* synthetic */ void launch$default(Companion companion, Context ctx, boolean originNewTask, int i, Object obj) {
            if ((i & 2) != 0) {
                originNewTask = false;
            }
            companion.launch(ctx, originNewTask);
        }

        /**
         * The extra flag is added only when originNewTask is true. A BaseActivity caller starts
         * this screen for a result with request code 222 and so receives the result set in
         * onCompleted. Any other context just starts it.
         */
        public final void launch(Context context, boolean originNewTask) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            Intent i = ActivityLauncher.createIntent(context, CompleteOrderActivity.class, new Pair[0]);
            Intent intent = originNewTask ? i : null;
            if (intent != null) {
                intent.addFlags(268435456);
            }
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivityForResult(i, 222);
            } else {
                context.startActivity(i);
            }
        }
    }

    /**
     * Callback that PriceChangeDialog calls with the selected change type. It completes the order
     * with the edited price, the loaded price and that type. invoke casts its argument to String.
     */
    private static final class ChangeTypeSelectedListener extends Lambda implements Function1 {
        final CompleteOrderActivity activity;

        ChangeTypeSelectedListener(CompleteOrderActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onSelected(String it) {
            Intrinsics.checkParameterIsNotNull(it, "change_type");
            activity.resolvePresenter().completeOrder(activity.orderId, activity.readEditedPrice(), activity.price, it, activity.optionsAdapter.getOptionValues(), activity.intermediate);
        }

        @Override
        public Object invoke(Object object) {
            onSelected((String) object);
            return Unit.INSTANCE;
        }
    }
}
