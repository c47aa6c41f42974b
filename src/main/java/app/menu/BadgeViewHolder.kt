/*
 * Binds a menu group's system-problem item to a count badge. The badge shows only for a positive
 * count, its tint follows the highlighted flag, and a tap on the row passes the item to
 * onItemClick.
 */
package app.menu

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import remote.dto.MenuItem
import com.priravik.driver.domain.model.SystemProblemMenuItem
import remote.dto.MenuGroup
import app.databinding.SystemProblemBadgeBinding
import app.design.R
import formatting.CountFormatter

class BadgeViewHolder(
    view: View
) : SectionViewHolder(view) {

    private val badgeBinding = lazy { createBinding() }

    override fun bind(item: Any) {
        bindSection(group = item as MenuGroup)
    }

    override fun bindSection(group: MenuGroup) {
        // The group must hold a SystemProblemMenuItem that isSystemProblem matches. If none
        // matches, the null result of firstOrNull is cast to a non-null type and throws; any item
        // checked before the match that is not a MenuItem throws ClassCastException.
        val menuItem =
            group.items.firstOrNull { (it as MenuItem).isSystemProblem() } as SystemProblemMenuItem
        with(binding) {
            // A count of 0 still gets formatted text, but the badge stays hidden.
            tvBadge.isVisible = menuItem.state.count > 0
            tvBadge.text = CountFormatter().format(menuItem.state.count)
            tvBadge.backgroundTintList = ColorStateList.valueOf(
                when {
                    menuItem.state.isHighlighted -> root.context.getColor(R.color.badge_highlighted)
                    else -> root.context.getColor(R.color.badge_default)
                }
            )
            root.setOnClickListener {
                onItemClick?.invoke(view.withTag(menuItem))
            }
        }
    }

    private val binding: SystemProblemBadgeBinding
        get() = badgeBinding.value

    private fun createBinding(): SystemProblemBadgeBinding {
        return SystemProblemBadgeBinding.bind(itemView)
    }
}
