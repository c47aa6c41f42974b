/*
 * Holds the radio button and two texts of one choice row, found by id within that row's view, so
 * rows with the same ids stay apart.
 */
package com.priravik.feature.commission.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.feature.commission.R;

/** Binding of layout item_change_commission_param: a radio button, a title and a subtitle. */
public final class ItemChangeCommissionParamBinding implements ViewBinding {
    private final View root;
    public final RadioButton rbSelect;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Private; bind is the only caller.
     */
    private ItemChangeCommissionParamBinding(View root, RadioButton rbSelect, TextView tvTitle, TextView tvSubtitle) {
        this.root = root;
        this.rbSelect = rbSelect;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A row view lacking one of these ids leaves that field null, since findViewById gives null
     * for an id it cannot find.
     */
    public static ItemChangeCommissionParamBinding bind(View rootView) {
        return new ItemChangeCommissionParamBinding(rootView, rootView.findViewById(R.id.rbSelect),
                rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvSubtitle));
    }
}
