package app.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import common.ToolbarViewIds
import design.ColorIds
import design.DrawableResIds
import graphics.TintUtils
import java.util.Locale
import locale.LocaleProvider
import session.Session
import strings.StringIds
import app.ui.DrawableIds
import app.ui.ViewIds
import com.priravik.driver.util.dpToPx

/**
 * Binds a Fragment's toolbar views to the activity-scoped UrgentOrdersViewModel; the observe
 * methods need the fragment's view to exist, because they register against its view lifecycle.
 */
class ToolbarController(private val fragment: Fragment) {

    /**
     * Scoped to the host activity, so every fragment in that activity that uses this controller
     * shares one UrgentOrdersViewModel instance, built with the first requesting fragment's
     * context.
     */
    private val viewModel: UrgentOrdersViewModel by fragment.activityViewModels {
        viewModelExtrasFactory { UrgentOrdersViewModel(fragment.requireContext()) }
    }
    /**
     * A getter rather than a stored value, so each observe call uses the current view lifecycle
     * and its observers are removed when that view is destroyed.
     */
    private val lifecycleOwner get() = fragment.viewLifecycleOwner


    /**
     * Loaded lazily on the first urgent badge, which requires the fragment to be attached at that
     * moment; later urgent badges reuse the same Drawable object.
     */
    val background by lazy { ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.tooltipArrow) }

    // Uses the session name when set, otherwise the formatted profile title.
    private fun defaultTitle(context: Context): String {
        if (!Session.name.isNullOrBlank()) {
            return Session.name!!
        }
        return context.getString(StringIds.profileTitle, Session.profile)
    }

    /**
     * The tinted navigation icon and the custom icon view both run backAction, so either tap
     * navigates back.
     */
    fun setupToolbar(toolbar: Toolbar, backAction: () -> Unit) {
        val context = fragment.requireContext()
        toolbar.navigationIcon = TintUtils.tint(
            ContextCompat.getDrawable(context, DrawableResIds.navigationIcon),
            ColorStateList.valueOf(context.getColor(ColorIds.navigationTint))
        )

        toolbar.setNavigationOnClickListener { backAction() }
        toolbar.findViewById<ViewGroup>(ViewIds.iconView).setOnClickListener { backAction() }
    }

    /**
     * Each emitted true shows the indicator and each false hides it.
     */
    fun observeLoading(progressBar: BaseProgressIndicator<*>) {
        viewModel.urgentOrdersData.observe(lifecycleOwner) { loading ->
            if (loading) progressBar.show() else progressBar.hide()
        }
    }

    fun observeSubtitles(toolbar: Toolbar) {
        val toolbarSubtitle: TextView = toolbar.findViewById(ViewIds.subtitleView)
        val toolbarBadge: TextView = toolbar.findViewById(ViewIds.badgeView)
        val toolbarFooter: View = toolbar.findViewById(ViewIds.footerView)
        // The separator follows the default locale: an RTL or Arabic locale gets the Arabic comma,
        // any other locale gets ",", so organization "Acme" renders as "Acme, ".
        viewModel.subtitleLiveData.observe(lifecycleOwner) { subtitle ->
            val separator = if (LocaleProvider.from(Locale.getDefault()).run { isRtl() || isArabic() }
            ) "،" else ","
            toolbarSubtitle.text = "${subtitle.organization}$separator "
            // Visibility is decided separately from the text, so a blank organization hides the
            // view even though its text was set.
            toolbarSubtitle.visibility =
                if (subtitle.organization.isNullOrBlank()) View.GONE else View.VISIBLE

            toolbarBadge.text = subtitle.tariff
            toolbarBadge.visibility =
                if (subtitle.tariff.isNullOrBlank()) View.GONE else View.VISIBLE

            // An urgent badge gets the arrow background, highlight colour and 4dp horizontal
            // padding, while a normal badge loses the background and uses zero horizontal padding;
            // top and bottom padding stay unchanged in both cases.
            if (subtitle.isUrgent) {
                toolbarBadge.background = background
                toolbarBadge.setTextColor(fragment.requireContext().getColor(ColorIds.highlight))
                toolbarBadge.setPadding(
                    /* left = */
                    dpToPx(fragment.requireContext(), 4),
                    /* top = */
                    toolbarBadge.paddingTop,
                    /* right = */
                    dpToPx(fragment.requireContext(), 4),
                    /* bottom = */
                    toolbarBadge.paddingBottom
                )
            } else {
                toolbarBadge.background = null
                toolbarBadge.setTextColor(fragment.requireContext().getColor(ColorIds.normal))
                toolbarBadge.setPadding(
                    /* left = */
                    dpToPx(fragment.requireContext(), 0),
                    /* top = */
                    toolbarBadge.paddingTop,
                    /* right = */
                    dpToPx(fragment.requireContext(), 0),
                    /* bottom = */
                    toolbarBadge.paddingBottom
                )
            }
            // Depends only on both fields being non-null, not on whether either is blank.
            toolbarFooter.visibility =
                if (subtitle.organization != null && subtitle.tariff != null) View.VISIBLE else View.GONE
        }
    }

    fun setToolbarTitle(toolbar: Toolbar, title: String? = null) {
        val toolbarTitle: TextView = toolbar.findViewById(ToolbarViewIds.title)
        // A non-blank explicit title is shown directly and returns early, so no observer is
        // registered and later subtitle emissions never replace it.
        title?.let {
            if(!title.isBlank()) {
                toolbarTitle.text = title
                return
            }
        }
        viewModel.subtitleData.observe(lifecycleOwner) { subtitle ->

            val profile = Session.profile
            // With no profile the title is cleared and the subtitle is ignored for this emission.
            if (profile.isEmpty()) {
                toolbarTitle.text = ""
                return@observe
            }

            val displayName = defaultTitle(toolbar.context)

            // For display name "Main" and subtitle "B" this shows "Main (B)"; with a blank
            // subtitle only "Main" is shown.
            toolbarTitle.text =
                if (subtitle.isNotBlank()) "$displayName ($subtitle)" else displayName
        }
    }
}
