/*
 * Holds the four views of the commission-choice layout, found by id once in bind, so callers reach
 * them as fields.
 */
package com.priravik.feature.commission.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priravik.feature.commission.R;

/** Binding of layout fragment_change_commission_param: title, description, the choices and the action button. */
public final class FragmentChangeCommissionParamBinding implements ViewBinding {
    /**
     * The view passed to bind, which getRoot returns.
     */
    private final View root;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final RecyclerView rvItems;
    public final Button btnAction;

    /**
     * Private, so bind is the only way to build one.
     */
    private FragmentChangeCommissionParamBinding(View root, TextView tvTitle, TextView tvDescription, RecyclerView rvItems,
                                                 Button btnAction) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.rvItems = rvItems;
        this.btnAction = btnAction;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks each id up within rootView only; findViewById gives null for an id the view does not
     * contain, and the field then holds null.
     */
    public static FragmentChangeCommissionParamBinding bind(View rootView) {
        return new FragmentChangeCommissionParamBinding(rootView, rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.rvItems),
                rootView.findViewById(R.id.btnAction));
    }
}
