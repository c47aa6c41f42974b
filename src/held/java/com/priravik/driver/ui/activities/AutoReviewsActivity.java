/*
 * Shows a list of reviews loaded for a photo review code taken from the launch intent, and keeps
 * single entries current when an updated review comes back. onPostCreate reads the extras, sets
 * the toolbar title, attaches an empty ReviewsAdapter and starts the load. ReviewsLoader then
 * replaces the adapter's items when a successful response arrives. Tapping an item opens
 * AutoReviewActivity with request code 211. Its result either replaces the matching item or, with
 * result code 109, reloads the whole list. onDestroy clears the view and adapter fields, so a late
 * response finds a null adapter and returns.
 */
package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.driver.core.ui.adapters.ReviewsAdapter;
import com.priravik.driver.common.ui.ToolbarController;

import com.priravik.driver.app.DataCallback;
import com.priravik.driver.app.ResponseInfo;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.responses.Review;

import ir.priravik.driver.R;

import java.util.ArrayList;
import java.util.Collections;

public class AutoReviewsActivity extends BaseActivity implements DataCallback {

    /**
     * Each loader adds itself to the activity's request list when constructed and removes itself
     * when its response arrives.
     */
    private class ReviewsLoader extends DriverHelper<Review[]> {

        ReviewsLoader(DataCallback dataCallback, Class<Review[]> responseType) {
            super(dataCallback, responseType);
            AutoReviewsActivity.this.addRequest(this);
        }

        @Override
        protected void onResponse(Review[] reviews, ResponseInfo responseInfo) {
            AutoReviewsActivity.this.removeRequest(this);
            // On a null body or an unsuccessful response the list is left as it was, and the
            // progress indicator is not hidden.
            if (reviews == null || !responseInfo.success) {
                return;
            }

            if (adapter == null || adapter.items == null) {
                return;
            }

            // Clearing before addAll makes each load a full replacement, so repeated reloads do
            // not accumulate duplicates.
            adapter.items.clear();
            Collections.addAll(adapter.items, reviews);
            adapter.notifyDataSetChanged();

            AutoReviewsActivity.this.showProgress(false);
        }
    }

    private class ReviewClickListener implements ReviewsAdapter.OnItemClickListener {

        @Override
        public void onReviewClick(Review item) {
            AutoReviewActivity.start(AutoReviewsActivity.this, item, 211);
        }
    }

    private void loadReviews() {
        showProgress(true);
        // photoReviewCode stays null when the launch intent had no "photo_review_code" extra, and
        // is passed to the request as is.
        new ReviewsLoader(this, Review[].class).requestAutoReviews(photoReviewCode);
    }

    private void updateReview(Review review) {
        for (int i = 0; i < adapter.items.size(); i++) {
            Review item = adapter.items.get(i);
            if (TextUtils.isEmpty(item.id)) {
                continue;
            }

            // Items with an empty id are skipped, and only the first match is replaced. For
            // example, with ids [a, "", b] and an incoming review with id b and an empty comment,
            // index 2 is replaced. An incoming review with a non-empty comment replaces nothing.
            if (item.id.equals(review.id) && TextUtils.isEmpty(review.comment)) {
                adapter.items.set(i, review);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onReviewReceived(Review review) {
        if (review == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        updateReview(review);
    }

    @Override
    public void reload() {
        loadReviews();
    }

    private RecyclerView recyclerView;
    private ReviewsAdapter adapter;

    private String photoReviewCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 211 is the request code passed when ReviewClickListener opens AutoReviewActivity.
        if (requestCode == 211) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Review review = data.getParcelableExtra("item");
                if (review != null) {
                    updateReview(review);
                }
            }

            // This check is separate from the RESULT_OK branch: a 109 result reloads the whole
            // list from the server.
            if (resultCode == 109) {
                loadReviews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.auto_reviews_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        recyclerView = null;
        adapter = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When base initialisation did not complete, nothing is set up and no load starts.
        if (!isInitialized) return;

        String title = getString(R.string.AutoReview);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("photo_review_code")) {
                photoReviewCode = intent.getStringExtra("photo_review_code");
            }

            // Without this extra, the title stays the AutoReview string resource.
            if (intent.hasExtra("extra_auto_review_title") && getExtraString("extra_auto_review_title") != null) {
                title = getExtraString("extra_auto_review_title");
            }
        }


        ToolbarController toolbarController = toolbar;
        if (toolbarController != null) {
            toolbarController.setTitle(title);
        }

        recyclerView = (RecyclerView) findViewById(R.id.listCards);
        recyclerView.setLayoutManager(new LinearLayoutManager(AutoReviewsActivity.this));

        adapter = new ReviewsAdapter(AutoReviewsActivity.this, new ArrayList<>());
        adapter.setOnItemClickListener(new ReviewClickListener());

        recyclerView.setAdapter(adapter);

        loadReviews();
    }
}
