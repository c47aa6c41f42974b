package com.priravik.shared.feature.shared_intercity.order;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priravik.R;

import kotlin.jvm.functions.Function0;

/**
 * Shows a trip screen's content, or over it the first load's progress, or a failed load's message with Retry (runs
 * onRetry) and Close (runs onClose); either action may be null, and then its button is not shown. The last argument is
 * the compiler's mask of the arguments left to their defaults.
 */
@SuppressWarnings("rawtypes")
public final class ContentController {
    private final ViewGroup container;
    private final Function0 onRetry;
    private final Function0 onClose;
    private ProgressBar progress;
    private LinearLayout errorView;
    private TextView errorText;

    public ContentController(ViewGroup container, Function0 onRetry, Function0 onClose, int defaults) {
        this.container = container;
        this.onRetry = onRetry;
        this.onClose = onClose;
    }

    /** Adds the progress and the error views over the container's content; the content shows first. */
    public void setup() {
        progress = new ProgressBar(container.getContext());
        container.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new LinearLayout(container.getContext());
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorText = new TextView(container.getContext());
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        if (onRetry != null) {
            Button retry = new Button(container.getContext());
            retry.setText(R.string.shared_intercity_retry);
            retry.setOnClickListener(v -> onRetry.invoke());
            errorView.addView(retry);
        }
        if (onClose != null) {
            Button close = new Button(container.getContext());
            close.setText(R.string.shared_intercity_close);
            close.setOnClickListener(v -> onClose.invoke());
            errorView.addView(close);
        }
        container.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        showContent();
    }

    public void showLoading() {
        show(false, true, false);
    }

    public void showContent() {
        show(true, false, false);
    }

    public void showError(CharSequence message) {
        errorText.setText(message);
        show(false, false, true);
    }

    private void show(boolean content, boolean loading, boolean error) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != progress && child != errorView) {
                child.setVisibility(content ? View.VISIBLE : View.INVISIBLE);
            }
        }
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
