/*
 * Shows the driver's rating breakdown loaded by the "DriverRating" request. onCreate sets the
 * layout and onPostCreate binds the views, hides the learn-more views and only then starts the
 * load, because the result callback writes into those views. The response is an array of params,
 * each with key, label, sign and value, and onResult sorts them. A DRIVER_RATING_DETAIL_URL entry
 * reveals the learn-more views and wires them to open a web page. Entries with sign "1" or "-1"
 * become inflated rows in the positive or negative container, and entries with any other sign fill
 * the summary fields, chosen by key; on failure the error is shown and the screen closes.
 */
package com.priravik.driver.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priravik.R;
import app.analytics.Analytics;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.util.ViewUtils;
import com.priravik.driver.di.ServiceLocator;
import com.priravik.driver.domain.model.locale.LocaleSettings;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.responses.RatingParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.priravik.tools.RelativeTime;

public class ProfileDetailsRatingActivity extends BaseActivity {

    /**
     * Summary views, filled only from params whose sign is neither "1" nor "-1", with the field
     * chosen by the param's key.
     */
    private TextView ratingLabel;
    private TextView ratingTextView;
    private ProgressBar progressBar;
    private TextView completeOrdersLabel;
    private TextView completeOrdersValue;
    private TextView dateUpdateLabel;
    private TextView dateUpdateValue;
    private TextView positiveParamsText;
    private TextView negativeParamsText;
    private ScrollView ratingContainer;

    /**
     * These stay GONE unless the response carries a DRIVER_RATING_DETAIL_URL entry with a
     * non-empty value.
     */
    private ImageView learnMoreDivider;
    private LinearLayout learnMoreContainer;
    private TextView learnMoreTextView;

    /**
     * View lookups wait for onPostCreate, after the layout set here is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.profile_details_rating, false);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // toolbarController can be null, so the subtitle is set only when it exists.
        if (toolbarController != null) toolbarController.setSubtitle(R.string.DriverDetailsRatingInfo);

        ratingContainer = findViewById(R.id.ratingContainer);

        progressBar = findViewById(R.id.ratingBar);
        // The rating arrives as a fraction and is scaled by 100 below, so "0.87" fills 87 of 100
        // steps.
        progressBar.setMax(100);
        ratingLabel = findViewById(R.id.ratingLabel);
        ratingTextView = findViewById(R.id.ratingTextView);
        completeOrdersLabel = findViewById(R.id.completeOrdersLabel);
        completeOrdersValue = findViewById(R.id.completeOrdersValue);
        dateUpdateLabel = findViewById(R.id.dateUpdateLabel);
        dateUpdateValue = findViewById(R.id.dateUpdateValue);
        positiveParamsText = findViewById(R.id.positiveParamsText);
        negativeParamsText = findViewById(R.id.negativeParamsText);

        ViewUtils.applyFont(positiveParamsText
                , negativeParamsText
        );

        learnMoreDivider = (ImageView) findViewById(R.id.learnMoreDivider);
        // Hidden before the request starts, so the learn-more link appears only when the server
        // supplies a URL.
        learnMoreDivider.setVisibility(View.GONE);

        learnMoreContainer = (LinearLayout) findViewById(R.id.learnMoreContainer);
        learnMoreContainer.setVisibility(View.GONE);

        learnMoreTextView = (TextView) findViewById(R.id.learnMoreTextView);
        learnMoreTextView.setVisibility(View.GONE);

        // Runs last because onResult writes into every view bound above.
        loadRating();
    }

    /**
     * Each instance carries one URL, and a tap logs an analytics event before opening the web view
     * screen on that URL.
     */
    private class RatingDetailsClickListener implements View.OnClickListener {

        private String url = "";

        public RatingDetailsClickListener(@NonNull String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Analytics.getInstance().sendEvent("bRatingDetails");
            // The fixed title literal goes under the "web_tittle" key and the URL under "web_url",
            // with the key names spelled exactly as the receiving screen reads them.
            Intent intent = new Intent(ProfileDetailsRatingActivity.this, WebViewActivity.class)
                    .putExtra("web_tittle",
                            "\u041f\u043e\u0434\u0441\u0447\u0451\u0442 \u0440\u0435\u0439\u0442\u0438\u043d\u0433\u0430")
                    .putExtra("web_url", url);
            openIntent(intent);
        }
    }

    private void loadRating() {
        ApiRequest request = new ApiRequest<RatingParam[]>("DriverRating") {
            @Override
            public boolean onStart() {
                // Progress is shown when the request starts and hidden again in onResult.
                showProgress(true);
                return super.onStart();
            }

            @Override
            public void onResult(RatingParam[] params, final CheckArgs args) {
                // Skips all view work once the activity is destroyed, because the response can
                // arrive after the screen has gone.
                if (destroyed) return;
                showProgress(false);
                // Both a non-null array and args.success are needed, and anything else takes the
                // error path that closes the screen.
                if (params != null && args.success) {
                    List<RatingParam> positive = new ArrayList<>();
                    List<RatingParam> negative = new ArrayList<>();
                    for (RatingParam p : params) {
                        // The URL entry is checked first and needs only key and value, not label
                        // or sign. If several such entries arrive, the later one's listener
                        // replaces the earlier one's, because setOnClickListener keeps only one
                        // listener.
                        if (!TextUtils.isEmpty(p.value) && !TextUtils.isEmpty(p.key) && "DRIVER_RATING_DETAIL_URL".equals(p.key)) {
                            learnMoreDivider.setVisibility(View.VISIBLE);
                            learnMoreContainer.setVisibility(View.VISIBLE);
                            learnMoreContainer.setOnClickListener(new RatingDetailsClickListener(p.value));
                            learnMoreTextView.setVisibility(View.VISIBLE);
                            learnMoreTextView.setOnClickListener(new RatingDetailsClickListener(p.value));
                        } else if (!TextUtils.isEmpty(p.label) && !TextUtils.isEmpty(p.sign) && !TextUtils.isEmpty(p.value) && !TextUtils.isEmpty(p.key)) {
                            // Signs are compared as exact strings, so "+1" or "0" is not counted
                            // as positive or negative and falls through to the summary branch.
                            if (p.sign.equals("1")) positive.add(p);
                            else if (p.sign.equals("-1")) negative.add(p);
                            else {
                                String label = p.label;
                                String value = p.value;
                                // Keys that match none of the three summary cases are ignored.
                                if ("TOTAL_RANG".equals(p.key)) {
                                    ratingLabel.setText(label);
                                    ratingTextView.setText(value);
                                    // The value must parse as a decimal. The cast truncates, so
                                    // "0.875" gives 87.5 and then progress 87.
                                    double doubleValue = Double.parseDouble(value);
                                    int intProgress = (int) (doubleValue * 100d);
                                    progressBar.setProgress(intProgress);
                                } else if ("COMPLITE_ORDERS".equals(p.key)) {
                                    completeOrdersLabel.setText(label);
                                    completeOrdersValue.setText(value);
                                } else if ("DATE_UPDATE".equals(p.key)) {
                                    dateUpdateLabel.setText(label);
                                    // The value must match this pattern including milliseconds. If
                                    // parsing fails, the label is still set, the date text is left
                                    // unchanged and the error is only logged.
                                    SimpleDateFormat soursePattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                    try {
                                        // The locale setting picks between a relative "time ago"
                                        // text and a plain dd.MM.yyyy date.
                                        LocaleSettings localeSettings = ServiceLocator.get(LocaleSettings.class);
                                        Date date = soursePattern.parse(value);
                                        if (localeSettings.isTimeAgoFormat()) {
                                            RelativeTime relativeTime = RelativeTime.fromMillis(date.getTime());
                                            dateUpdateValue.setText(relativeTime.format());
                                        } else {
                                            SimpleDateFormat targetPattern = new SimpleDateFormat("dd.MM.yyyy");
                                            dateUpdateValue.setText(targetPattern.format(date));
                                        }
                                    } catch (ParseException e) {
                                        Log.d("DetailsRatingActivity", "error parse", e);
                                    }
                                }
                            }
                        }
                    }
                    // Rows are added in the order the params arrived, and the scroll container is
                    // made visible only on this success path.
                    showParams(positive, negative);
                    ratingContainer.setVisibility(View.VISIBLE);
                } else {
                    // A failed load shows the error and then closes the screen, so no partial
                    // rating view is left behind.
                    showError(args);
                    finish();
                }
            }

        };
        executeRequest(request);
    }

    /**
     * Inflates one rating_list_item row per param, with attachToRoot false and then an explicit
     * addView. Rows are appended to whatever the container already holds, so each call adds rows
     * rather than replacing them.
     */
    private void addParamViews(LinearLayout containerLayout, List<RatingParam> params) {
        for (RatingParam p : params) {
            checkAttached();
            View v = LayoutInflater.from(this).inflate(R.layout.rating_list_item, containerLayout, false);
            TextView label = (TextView) v.findViewById(R.id.label);
            TextView value = (TextView) v.findViewById(R.id.value);
            label.setText(p.label);
            value.setText(p.value);
            ViewUtils.applyFont(value);
            containerLayout.addView(v);
        }
    }

    /**
     * Both containers are looked up on each call, and an empty list leaves its container
     * untouched.
     */
    private void showParams(List<RatingParam> positive, List<RatingParam> negative) {
        LinearLayout positiveParamsLayout = (LinearLayout) findViewById(R.id.positiveParamsContainer);
        LinearLayout negativeParamsLayout = (LinearLayout) findViewById(R.id.negativeParamsContainer);
        addParamViews(positiveParamsLayout, positive);
        addParamViews(negativeParamsLayout, negative);
    }

}
