package app.menu

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.databinding.ItemMenuSectionBinding
import remote.dto.MenuGroup
import remote.dto.MenuItem
import viewhelpers.ItemViewHolder

/**
 * A holder of one menu group's row. The adapter hands it the group to bind and the click callbacks;
 * a tap reports the holder's view, tagged with what was tapped.
 */
abstract class SectionViewHolder(view: View) : ItemViewHolder(view) {

    /** The section card (item_menu_section), bound on first use. */
    private val sectionBinding = lazy { ItemMenuSectionBinding.bind(itemView) }

    fun getBinding(): ItemMenuSectionBinding = sectionBinding.value

    abstract fun bindSection(group: MenuGroup)

    /** Sets the tag and gives the view back, for the click callback. */
    protected fun View.withTag(tag: Any?): View = apply { this.tag = tag }

    /**
     * The card takes the group's background colors (BgColor): one color fills it, several run as
     * a gradient from top to bottom; a group without colors (or with an unreadable one) keeps the
     * card's own background.
     */
    protected fun applyCardColor(group: MenuGroup) {
        val colors = group.bgColor.orEmpty().mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }
        if (colors.isEmpty() || colors.size != group.bgColor.orEmpty().size) return
        getBinding().root.background = if (colors.size == 1) {
            GradientDrawable().apply { setColor(colors[0]) }
        } else {
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
        }
    }

    /** The item's title on the row. */
    protected fun bindTitle(view: TextView, item: MenuItem) {
        view.text = item.title
    }
}
