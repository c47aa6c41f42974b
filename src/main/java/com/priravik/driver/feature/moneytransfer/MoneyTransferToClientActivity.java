/*
 * Screen for sending a money transfer to a client on an order. It is the view for a presenter
 * resolved lazily from Koin with this activity as its parameter. The send button triggers
 * presenter.send, and the presenter reads the amount and order id back through getAmount and
 * getOrderId. It reports back through onRequestError or showMessageAndFinish. While a send runs,
 * the button is disabled and a loading indicator shows, and resetSendButton undoes both on either
 * outcome.
 */
package com.priravik.driver.feature.moneytransfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.priravik.R;
import com.priravik.driver.helpers.text.watchers.TextChangeListener;
import com.priravik.driver.util.ViewUtils;
import app.analytics.Analytics;
import app.analytics.AnalyticsParams;
import com.priravik.driver.domain.model.Organization;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.common.ui.ToolbarController;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.validation.ErrorType;
import com.priravik.driver.validation.ValidationException;
import com.priravik.driver.widget.edittext.FormatEditText;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class MoneyTransferToClientActivity extends BaseActivity implements MoneyTransferToClientView {
   public static final MoneyTransferToClientActivity.Companion Companion = new MoneyTransferToClientActivity.Companion(null);
   private final Lazy analytics$delegate;
   private final Lazy presenter$delegate;
   private HashMap viewCache;

   /**
    * Only the lazy delegates are created here. No Koin lookup happens until getPresenter or
    * getAnalytics is first called, and analytics is resolved without parameters.
    */
   public MoneyTransferToClientActivity() {
      // The presenter receives this activity as its injection parameter
      Function0<ParametersHolder> presenterParameters = new Function0<ParametersHolder>() {
         @Override
         public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(MoneyTransferToClientActivity.this);
         }
      };
      this.presenter$delegate = LazyKt.lazy(new PresenterProvider(this, "toClientPresenter", null, presenterParameters));
      Function0<ParametersHolder> analyticsParameters = null;
      this.analytics$delegate = LazyKt.lazy(new AnalyticsProvider(this, "toClientAnalytics", null, analyticsParameters));
   }

   /**
    * These static accessors let the anonymous click listener reach private members.
    */
   public static final int access$getOrderType$p(MoneyTransferToClientActivity activity) {
      return activity.getOrderType();
   }

   public static final MoneyTransferToClientPresenter access$getPresenter$p(MoneyTransferToClientActivity activity) {
      return activity.getPresenter();
   }

   /**
    * Reverses the two steps taken in the send click handler so the user can try again.
    */
   private final void resetSendButton() {
      AppCompatButton sendButton = (AppCompatButton) this.findCachedView(R.id.send);
      sendButton.setEnabled(true);
      this.showLoading(false);
   }

   private final int getOrderType() {
      // -1 means no ORDER_TYPE extra. Companion.launch sets only ORDER_ID, so launches through it
      // get -1, and the analytics text listener and click event are skipped.
      return this.getIntent().getIntExtra("ORDER_TYPE", -1);
   }

   @Override
   public String getAmount() throws ValidationException {
      String rawText = ((FormatEditText) this.findCachedView(R.id.data)).getRawText();
      String amount;
      // Only emptiness is checked here. Any non-empty raw text is returned as the amount, and
      // empty text raises a SUM_FORMAT ValidationException.
      if (rawText.length() > 0) {
         amount = rawText;
      } else {
         amount = null;
      }

      if (amount == null) {
         String message = this.getString(R.string.SpecifySumm);
         ErrorType errorType = ErrorType.SUM_FORMAT;
         throw new ValidationException(message, errorType);
      } else {
         return amount;
      }
   }

   @Override
   public long getOrderId() throws ValidationException {
      long orderId = this.getIntent().getLongExtra("ORDER_ID", 0L);
      // 0 is both the default and the rejected value, so a missing ORDER_ID extra ends up as an
      // ORDER_ID_FORMAT ValidationException.
      if (orderId == 0L) {
         String message = this.getString(R.string.InvalidOrderTryAgain);
         ErrorType errorType = ErrorType.ORDER_ID_FORMAT;
         throw new ValidationException(message, errorType);
      } else {
         return orderId;
      }
   }

   @Override
   public void onOrganizationsLoaded(List<Organization> list) {
      // Organizations are not shown on this screen
   }

   @Override
   public void onRequestError(Exception e) {
      // After the base error handling, the error is tracked and the button is re-enabled.
      super.onRequestError(e);
      this.getAnalytics().trackError(e);
      this.resetSendButton();
   }

   @Override
   public void showMessageAndFinish(String message) {
      // The toast is shown before finish so the message outlives the screen.
      ToastUtils.show(this, message, false);
      this.resetSendButton();
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content view is made visible only when setupContentView reports success.
      if (this.setupContentView(R.layout.activity_money_transfer_to_client)) {
         ViewUtils.setVisible(true, (ConstraintLayout) this.findCachedView(R.id.content));
      }

   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      ToolbarController toolbar = this.toolbar;
      if (toolbar != null) {
         toolbar.setTitle(R.string.MoneyTransferCli);
      }

      if (this.getOrderType() != -1) {
         ((FormatEditText) this.findCachedView(R.id.data)).addTextChangedListener(new TextChangeListener("cTransactionActions", AnalyticsParams.of("st_order", Integer.valueOf(this.getOrderType()))));
      }

      ((AppCompatButton) this.findCachedView(R.id.send)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (access$getOrderType$p(MoneyTransferToClientActivity.this) != -1) {
               Analytics.getInstance().logEvent("bTransactionActionsOk", AnalyticsParams.of("st_order", access$getOrderType$p(MoneyTransferToClientActivity.this)));
            }

            // The button is disabled and loading is shown before send, so further taps are ignored
            // until resetSendButton runs from onRequestError or showMessageAndFinish.
            view.setEnabled(false);
            MoneyTransferToClientActivity.this.showLoading(true);
            access$getPresenter$p(MoneyTransferToClientActivity.this).send();
         }
      });
   }

   private final MoneyTransferAnalytics getAnalytics() {
      return (MoneyTransferAnalytics) this.analytics$delegate.getValue();
   }

   private final MoneyTransferToClientPresenter getPresenter() {
      return (MoneyTransferToClientPresenter) this.presenter$delegate.getValue();
   }

   public static final void start(Context context, long orderId) {
      Companion.launch(context, orderId);
   }

   public View findCachedView(int id) {
      // The map is created on first use and keyed by view id. A null result from findViewById is
      // stored, but since get then returns null, the next call looks the view up again.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View) this.viewCache.get(id);
      View view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void launch(Context context, long orderId) {
         // Only ORDER_ID is passed to the activity.
         ActivityLauncher.start(context, MoneyTransferToClientActivity.class, new Pair[]{TuplesKt.to("ORDER_ID", orderId)});
      }
   }
}
