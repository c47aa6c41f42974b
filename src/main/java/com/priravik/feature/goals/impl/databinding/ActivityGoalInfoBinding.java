/*
 * Inflates the goal info layout and keeps its goal content, as a nested binding, and its footer
 * text.
 */
package com.priravik.feature.goals.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of layout activity_goal_info: the toolbar (looked up by id), the goal's content and the footer. */
public final class ActivityGoalInfoBinding implements ViewBinding {
    public final View root;
    public final GoalInfoContentBinding content;
    public final TextView footerText;

    private ActivityGoalInfoBinding(View root, GoalInfoContentBinding content, TextView footerText) {
        this.root = root;
        this.content = content;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityGoalInfoBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the caller decides where the root goes, and the root's
        // layout attributes have no parent to apply to until then.
        View root = inflater.inflate(R.layout.activity_goal_info, null, false);
        // The content's views are looked up within the content view alone, by
        // GoalInfoContentBinding.bind.
        return new ActivityGoalInfoBinding(root, GoalInfoContentBinding.bind(root.findViewById(R.id.content)),
                root.findViewById(R.id.footerText));
    }
}
