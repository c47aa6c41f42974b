/*
 * Turns a toolbar menu item into a custom badge view showing a count and a tinted icon, driven by
 * a view model. The fragment and activity entry points differ only in the lifecycle owner they
 * pass: the fragment's view lifecycle, or the activity itself. bindMenuItem hides the item,
 * installs the inflated view as its action view with a click handler, and observes the view
 * model's state. Each emitted state updates the count text, icon tint and item visibility. If the
 * toolbar menu lacks the item, binding does nothing.
 */
package app.badge;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import notifications.R;
import databinding.NotificationMenuItemBinding;
import formatting.CountFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import palette.ColorIds;
import tinting.ImageViewTint;

public abstract class SystemProblemsMenu {
    public static final void bindToFragment(Fragment fragment, BadgeCountViewModel viewModel, Toolbar toolbar, Function0 onOpenSystemProblems) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(onOpenSystemProblems, "onOpenSystemProblems");

        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The view lifecycle owner stops observation when the fragment's view is destroyed, and it
        // is only available while that view exists.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        bindMenuItem(layoutInflater, viewLifecycleOwner, viewModel, toolbar, onOpenSystemProblems);
    }

    public static final void bindToActivity(ComponentActivity activity, BadgeCountViewModel viewModel, Toolbar toolbar, Function0 onOpenSystemNotifications) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(onOpenSystemNotifications, "onOpenSystemNotifications");

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The activity acts as its own lifecycle owner.
        bindMenuItem(layoutInflater, activity, viewModel, toolbar, onOpenSystemNotifications);
    }

    private static final void bindMenuItem(LayoutInflater inflater, LifecycleOwner lifecycleOwner, BadgeCountViewModel viewModel, Toolbar toolbar, Function0 onOpenSystemProblems) {
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.actionSystemProblems);
        // With no matching item in the toolbar's menu, nothing is inflated or observed.
        if (menuItem == null) {
            return;
        }
        // The item stays hidden until the first state arrives and sets its visibility.
        menuItem.setVisible(false);

        // The toolbar is given as parent for layout params but the view is not attached;
        // setActionView places it.
        NotificationMenuItemBinding menuBinding = NotificationMenuItemBinding.inflate(inflater, toolbar, false);
        Intrinsics.checkNotNullExpressionValue(menuBinding, "inflate(...)");
        menuBinding.getRoot().setOnClickListener(view -> onOpenClicked(onOpenSystemProblems, view));
        menuItem.setActionView(menuBinding.getRoot());

        // The lambda captures this binding, toolbar and item. LiveData removes the observer once
        // the lifecycle owner is destroyed.
        viewModel.getStateLiveData().observe(lifecycleOwner, new FunctionObserver(state -> updateBadge(menuBinding, toolbar, menuItem, (BadgeCountViewModel.NotificationIconState) state)));
    }

    private static final void onOpenClicked(Function0 onOpen, View view) {
        onOpen.invoke();
    }

    private static final Unit updateBadge(NotificationMenuItemBinding binding, Toolbar toolbar, MenuItem menuItem, BadgeCountViewModel.NotificationIconState state) {
        binding.tvCount.setText(CountFormat.format(state.getBadgeCount()));

        AppCompatImageView ivBadge = binding.ivBadge;
        Intrinsics.checkNotNullExpressionValue(ivBadge, "ivBadge");
        // The tint colour is resolved from the toolbar's context: badgeActive when the state is
        // active, badgeInactive otherwise.
        ImageViewTint.setTint(ivBadge, state.isActive() ? toolbar.getContext().getColor(ColorIds.badgeActive) : toolbar.getContext().getColor(ColorIds.badgeInactive));
        // Visibility follows every state, replacing the initial hidden setting.
        menuItem.setVisible(state.getVisible());
        return Unit.INSTANCE;
    }
}
