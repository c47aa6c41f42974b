/*
 * Binds the goal content view: two texts and a progress indicator found by id, plus two info rows
 * bound as nested bindings, each within its own row view.
 */
package com.priravik.feature.goals.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priravik.R;

/** Binding of layout goal_info_content: the goal's texts, its progress bar and two info rows. */
public final class GoalInfoContentBinding implements ViewBinding {
    public final View root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearProgressIndicator progressIndicator;
    /**
     * Both rows hold the same icon, title and value ids, so each is looked up inside its own row
     * view; a lookup from the content root would find the same views for both.
     */
    public final InfoRowBinding progressRow;
    public final InfoRowBinding remainingRow;

    private GoalInfoContentBinding(View root, TextView titleText, TextView descriptionText,
                                   LinearProgressIndicator progressIndicator, InfoRowBinding progressRow,
                                   InfoRowBinding remainingRow) {
        this.root = root;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.progressIndicator = progressIndicator;
        this.progressRow = progressRow;
        this.remainingRow = remainingRow;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A missing text or indicator id leaves a null field, while a missing row makes
     * InfoRowBinding.bind call findViewById on null and throw.
     */
    public static GoalInfoContentBinding bind(View rootView) {
        return new GoalInfoContentBinding(rootView, rootView.findViewById(R.id.titleText),
                rootView.findViewById(R.id.descriptionText), rootView.findViewById(R.id.progressIndicator),
                InfoRowBinding.bind(rootView.findViewById(R.id.progressRow)),
                InfoRowBinding.bind(rootView.findViewById(R.id.remainingRow)));
    }
}
