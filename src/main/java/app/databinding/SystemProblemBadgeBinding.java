/*
 * Wraps an inflated system problems row and keeps its count badge view, found by id once in bind,
 * as a field. getRoot gives back the row itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of system_problem_badge: the menu's system problems row with its count badge. */
public final class SystemProblemBadgeBinding implements ViewBinding {
    private final View root;

    public final TextView tvBadge;

    private SystemProblemBadgeBinding(View root, TextView tvBadge) {
        this.root = root;
        this.tvBadge = tvBadge;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SystemProblemBadgeBinding bind(View rootView) {
        // A null view is refused here, before any lookup, with a NullPointerException naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SystemProblemBadgeBinding(rootView, rootView.findViewById(R.id.tvBadge));
    }
}
