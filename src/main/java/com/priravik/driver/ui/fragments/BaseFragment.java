package com.priravik.driver.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.common.ui.ToastUtils;

/**
 * Base of the app's fragments. A fragment made with its layout (the newer screens) shows that layout and has a
 * result-launcher shorthand and the views a screen names for messages and content.
 * For the older screens' fragments: a fragment whose subclasses may keep their views cached by id; the cache is
 * dropped with the view. Its own view (for the info screens that take it) is a scrolling list of titled rows
 * (view id content), hidden while it is being filled: clearContent, addRow..., showContent.
 */
public abstract class BaseFragment extends Fragment {

    private LinearLayout contentList;
    /** The layout the fragment was made with; 0: the list of rows below. */
    private final int layoutId;

    public BaseFragment() {
        this.layoutId = 0;
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback,
                                                                    ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * The view a message shown over this screen anchors to; null: the bottom of the window.
     */
    public View getAnchorView() {
        return null;
    }

    /**
     * The root of the screen's layout.
     */
    public View getRootView() {
        return getView();
    }

    /**
     * The part of the layout that holds the screen's content.
     */
    public View getContentView() {
        return getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId != 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        scroll.setId(R.id.content);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentList = new LinearLayout(inflater.getContext());
        contentList.setId(R.id.content_list);
        contentList.setOrientation(LinearLayout.VERTICAL);
        contentList.setVisibility(View.INVISIBLE);
        scroll.addView(contentList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    /** Removes the rows shown and hides the list until showContent. */
    public void clearContent() {
        if (contentList != null) {
            contentList.removeAllViews();
            contentList.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the rows added since clearContent. */
    public void showContent() {
        if (contentList != null) {
            contentList.setVisibility(View.VISIBLE);
        }
    }

    /** A row: the title and the text under it; a blank text adds nothing. */
    public void addRow(int title, CharSequence text) {
        addRow(getString(title), text);
    }

    /** A row under a title of its own. */
    public void addRow(CharSequence title, CharSequence text) {
        if (contentList == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        View row = LayoutInflater.from(contentList.getContext()).inflate(R.layout.item_info_row, contentList, false);
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_value)).setText(text);
        contentList.addView(row);
    }

    /**
     * Drops the views the fragment has cached by id.
     */
    public void clearFindViewCache() {
    }

    /** Tells the driver of a failure: its message, or the general error text. */
    public void showError(Exception e) {
        if (getContext() == null) return;
        String message = e.getMessage();
        ToastUtils.show(getContext(), message != null && !message.isEmpty() ? message : getString(R.string.ErrorExcl), false);
    }

    /** A failure of the screen's work, told as showError does. */
    public void onError(Exception e) {
        showError(e);
    }

    /** Loading the screen's data failed: told as showError does. */
    public void onLoadError(Exception e) {
        showError(e);
    }

    /** Hands each value of data to action while the view lives. */
    protected <T> void observe(androidx.lifecycle.LiveData<T> data, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> action) {
        data.observe(getViewLifecycleOwner(), action::invoke);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentList = null;
        clearFindViewCache();
    }
}
