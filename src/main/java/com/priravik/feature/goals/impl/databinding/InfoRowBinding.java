/*
 * Binds one info row: its icon, title and value, found by id within the given row view.
 */
package com.priravik.feature.goals.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of layout info_row: an icon, a title and a value. */
public final class InfoRowBinding implements ViewBinding {
    public final View root;
    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView value;

    private InfoRowBinding(View root, AppCompatImageView icon, TextView title, TextView value) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups search only rootView's subtree, so two rows on one screen bind apart; rootView must
     * be non-null, and a missing id gives a null field.
     */
    public static InfoRowBinding bind(View rootView) {
        return new InfoRowBinding(rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.value));
    }
}
