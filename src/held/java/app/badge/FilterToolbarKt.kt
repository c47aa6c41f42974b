/*
 * Puts a filter button into a toolbar menu item or a container view, and drives its visibility,
 * card colour, badge drawable and badge dot from FiltersViewModel LiveData. setupFragment and
 * setupActivity differ only in their inflater, lifecycle owner, snack target and progress binding,
 * and both go through bindMenuItem. A click reads the first menu state. If the menu is not enabled
 * and an unfinished order exists, it shows FiltersSheet and leaves setActivityState to
 * SelectionObserver; otherwise it sets the state at once. Every observer is bound to the supplied
 * lifecycle owner, so updates stop when that owner is destroyed.
 */
package app.badge

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.component.ColorIds
import app.component.LayoutIds
import app.component.ViewIds
import app.component.getAppComponent
import app.menu2.OrderLoader
import app.resource.ids.Strings
import com.google.android.material.card.MaterialCardView
import com.priravik.driver.ui.activities.MainActivity
import com.priravik.view.progressbar.PriravikProgressBar
import drawables.DrawableLoader
import filters.FilterHolder
import filters.FiltersSheet
import icons.Icons
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logging.AppLogger
import app.profile.ProfileComponents
import progress.ProgressHelper
import uihelpers.findActivity
import uihelpers.messageFor
import uihelpers.showSnack
import com.priravik.driver.util.dpToPx

fun Fragment.setupFragment(
    viewModel: FiltersViewModel,
    toolbar: Toolbar,
    fullscreenProgressBar: PriravikProgressBar,
    onOpenFilters: () -> Unit,
) {
    val inflater = layoutInflater
    // viewLifecycleOwner ties observers to the fragment's view rather than the fragment, so this
    // must run while the view exists, after onCreateView.
    val lifecycleOwner = viewLifecycleOwner
    bindMenuItem(
        inflater,
        lifecycleOwner,
        viewModel,
        toolbar,
        onOpenFilters,
    ) { text -> showSnack(text) }
    // The progress bar is attached even when bindMenuItem returns early for a missing menu item.
    ProgressHelper.attachToFragment(this, fullscreenProgressBar)
}

fun FragmentActivity.setupActivity(
    viewModel: FiltersViewModel,
    toolbar: Toolbar,
    fullscreenProgressBar: PriravikProgressBar,
    onOpenFilters: () -> Unit,
) {
    val inflater = layoutInflater
    // The activity is its own lifecycle owner, so observers live as long as the activity.
    val lifecycleOwner: LifecycleOwner = this
    bindMenuItem(
        inflater,
        lifecycleOwner,
        viewModel,
        toolbar,
        onOpenFilters,
    ) { text -> showSnack(text) }
    ProgressHelper.attachToActivity(this, fullscreenProgressBar)
}

private fun bindMenuItem(
    inflater: LayoutInflater,
    lifecycleOwner: LifecycleOwner,
    viewModel: FiltersViewModel,
    toolbar: Toolbar,
    onOpenFilters: () -> Unit,
    showMessage: (String) -> Unit,
) {
    // With no filters item in the toolbar menu, nothing below runs: no icon, badge, close, error
    // or message observers are bound.
    val menuItem = toolbar.menu.findItem(ViewIds.filtersMenuItem) ?: return
    viewModel.filterVisibility().observe(lifecycleOwner) { isVisible ->
        menuItem.isVisible = isVisible
    }

    // The toolbar is passed only to supply layout params; attachToRoot is false because the menu
    // item, not the toolbar, hosts the view.
    val actionView = inflater.inflate(LayoutIds.filterButton, toolbar, false)
    menuItem.actionView = actionView

    bindFilterIcon(viewModel, lifecycleOwner, actionView)
    bindBadgeImage(viewModel, lifecycleOwner, actionView)
    // Each close event calls onOpenFilters, with the event value ignored.
    bindClose(lifecycleOwner, viewModel, onOpenFilters)
    observeToolbarState(lifecycleOwner, viewModel, toolbar, showMessage)
}

fun Fragment.bindFragmentView(
    viewModel: FiltersViewModel,
    container: ViewGroup,
) {
    // With attachToRoot true, inflate returns the container itself, so the visibility toggle and
    // the lookups in the binders act on the container.
    val view = layoutInflater.inflate(LayoutIds.filterButton, container, true)
    viewModel.filterVisibility().observe(viewLifecycleOwner) { isVisible ->
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    bindFilterIcon(viewModel, viewLifecycleOwner, view)
    bindBadgeImage(viewModel, viewLifecycleOwner, view)
}

private fun bindFilterIcon(
    viewModel: FiltersViewModel,
    lifecycleOwner: LifecycleOwner,
    view: View,
) {
    // Falls back to the root view when the layout has no card with that id, so the click listener
    // is still set.
    val filterView = view.findViewById<View>(ViewIds.filterCard) ?: view
    val activity = view.findActivity()
    // This is null when the view's context has no activity; then the click can only call
    // setActivityState with null.
    val filterLiveData = activity?.let { FilterHolder.filterStateOf(it) }
    val selectionObserver = SelectionObserver(filterLiveData, viewModel, activity)
    // If the activity filter state emits before the sheet reports a selection, the pending
    // selection observer is detached and that deferred update never happens.
    val activityStateObserver = Observer<Any?> {
        filterLiveData?.removeObserver(selectionObserver)
    }
    filterView.setOnClickListener {
        // This runs in the owner's lifecycleScope, so it is cancelled when the owner is destroyed.
        // firstOrNull waits for the first menu emission, and an empty flow ends the click with no
        // effect.
        lifecycleOwner.lifecycleScope.launch {
            val context = view.context
            val menuState = view.context
                .getAppComponent()
                .menuRepository()
                .menuFlow()
                .firstOrNull()
                ?: return@launch
            if (!menuState.isEnabled()) {
                if (activity != null) {
                    val activeOrder = ProfileComponents.get(context)
                        .cacheStore()
                        .let { OrderLoader(it).get() }
                    // With an unfinished order the sheet is shown first; the state is applied once the selection reports back.
                    if (activeOrder != null && !activeOrder.isFinished()) {
                        val activityState = FilterHolder.activityFilterState(activity)
                        // Each observer is removed before it is added again, so repeated clicks
                        // leave one registration instead of stacking duplicates.
                        activityState.removeObserver(activityStateObserver)
                        activityState.observe(lifecycleOwner, activityStateObserver)
                        filterLiveData?.removeObserver(selectionObserver)
                        filterLiveData?.observe(lifecycleOwner, selectionObserver)
                        FiltersSheet.show(activity.supportFragmentManager)
                        return@launch
                    }
                }
            }
            // Reached when the menu is enabled, when there is no activity, or when there is no
            // unfinished order; an activity other than MainActivity passes null.
            viewModel.setActivityState(activity?.let { resolveActivityState(it) })
        }
    }

    val icon = view.findViewById<ImageView>(ViewIds.filterIcon)
    // The icon gets a fixed size of 48×26 dp, matching the bounds given to every BadgeDrawable
    // below.
    val params = icon.layoutParams as FrameLayout.LayoutParams
    params.width = dpToPx(icon.context, 48)
    params.height = dpToPx(icon.context, 26)
    icon.layoutParams = params

    viewModel.filterUiState().observe(lifecycleOwner) { state ->
        val cardView = filterView as MaterialCardView
        // Animates the background colour and the gravity changes that follow within the card.
        TransitionManager.beginDelayedTransition(cardView)
        if (state.isSelected()) {
            cardView.setCardBackgroundColor(view.context.getColor(ColorIds.filterBackgroundSelected))
            // When selected, hasIcon takes priority over hasLabel: the icon asset is used first,
            // then the selected label, then the default label.
            val drawable = when {
                state.hasIcon() -> BadgeDrawable(
                    icon.context,
                    dpToPx(icon.context, 48),
                    dpToPx(icon.context, 26),
                    DrawableLoader.load(icon.context, Icons.filterSelected),
                )
                state.hasLabel() -> BadgeDrawable(
                    icon.context,
                    dpToPx(icon.context, 48),
                    dpToPx(icon.context, 26),
                    TextDrawable(
                        dpToPx(icon.context, 48),
                        dpToPx(icon.context, 26),
                        icon.context.getString(Strings.selectedFilterLabel),
                        dpToPx(icon.context, 8).toFloat(),
                        dpToPx(icon.context, 14).toFloat(),
                        dpToPx(icon.context, 5),
                        2,
                    ),
                )
                else -> BadgeDrawable(
                    icon.context,
                    dpToPx(icon.context, 48),
                    dpToPx(icon.context, 26),
                    TextDrawable(
                        dpToPx(icon.context, 48),
                        dpToPx(icon.context, 26),
                        icon.context.getString(Strings.defaultFilterLabel),
                        dpToPx(icon.context, 8).toFloat(),
                        dpToPx(icon.context, 14).toFloat(),
                        dpToPx(icon.context, 5),
                        2,
                    ),
                )
            }
            icon.setImageDrawable(drawable)
            val iconParams = icon.layoutParams as FrameLayout.LayoutParams
            // A selected state pins the badge to the end of the card; an unselected one pins it to
            // the start.
            iconParams.gravity = Gravity.END
            icon.layoutParams = iconParams
        } else {
            cardView.setCardBackgroundColor(view.context.getColor(ColorIds.filterBackground))
            // When unselected, the badge is always text: the unselected label if hasLabel,
            // otherwise the default label.
            val drawable = BadgeDrawable(
                icon.context,
                dpToPx(icon.context, 48),
                dpToPx(icon.context, 26),
                when {
                    state.hasLabel() -> TextDrawable(
                        dpToPx(icon.context, 48),
                        dpToPx(icon.context, 26),
                        icon.context.getString(Strings.unselectedFilterLabel),
                        dpToPx(icon.context, 8).toFloat(),
                        dpToPx(icon.context, 14).toFloat(),
                        dpToPx(icon.context, 5),
                        2,
                    )
                    else -> TextDrawable(
                        dpToPx(icon.context, 48),
                        dpToPx(icon.context, 26),
                        icon.context.getString(Strings.defaultFilterLabel),
                        dpToPx(icon.context, 8).toFloat(),
                        dpToPx(icon.context, 14).toFloat(),
                        dpToPx(icon.context, 5),
                        2,
                    )
                },
            )
            icon.setImageDrawable(drawable)
            val iconParams = icon.layoutParams as FrameLayout.LayoutParams
            iconParams.gravity = Gravity.START
            icon.layoutParams = iconParams
        }
    }
}

private fun bindBadgeImage(
    viewModel: FiltersViewModel,
    lifecycleOwner: LifecycleOwner,
    view: View,
) {
    val imageView = view.findViewById<ImageView>(ViewIds.filterBadge)
    viewModel.badgeColor().observe(lifecycleOwner) { color ->
        if (color == null) {
            imageView.visibility = View.GONE
        } else {
            // Both failures land in the catch: the drawable not being a GradientDrawable, and
            // parseColor rejecting the string. For example, "#12" throws, is reported and hides
            // the dot, while "#FF0000" shows it.
            try {
                val background = imageView.drawable as GradientDrawable
                background.setColor(Color.parseColor(color))
                imageView.visibility = View.VISIBLE
            } catch (exception: Exception) {
                AppLogger.report(exception)
                imageView.visibility = View.GONE
            }
        }
    }
}

private fun bindClose(
    lifecycleOwner: LifecycleOwner,
    viewModel: FiltersViewModel,
    onOpenFilters: () -> Unit,
) {
    viewModel.closeEvents().observe(lifecycleOwner) { onOpenFilters() }
}

private fun observeToolbarState(
    lifecycleOwner: LifecycleOwner,
    viewModel: FiltersViewModel,
    toolbar: Toolbar,
    showMessage: (String) -> Unit,
) {
    viewModel.errors().observe(lifecycleOwner) { error ->
        val text = messageFor(toolbar.context, error)
        if (text != null) {
            showMessage(text)
        }
    }
    viewModel.textEvents().observe(lifecycleOwner) { text -> showMessage(text) }
    // The payload of title events is ignored; each one shows the same fixed filters message.
    viewModel.titleEvents().observe(lifecycleOwner) {
        showMessage(toolbar.context.getString(Strings.filtersMessage))
    }
}

// Only MainActivity exposes a state; any other owner yields null.
internal fun resolveActivityState(owner: LifecycleOwner): MainActivity.State? =
    (owner as? MainActivity)?.currentState()
