/*
 * Binds a banner group to its layout. Coil loads the item's image URL into ivPreview with the
 * banner placeholder set, the title goes into tvCalsavoBannerTitle, and a tap on the image passes
 * the item to onItemClick.
 */
package app.menu

import android.view.View
import coil.load
import com.priravik.driver.domain.model.CalsavoBannerMenuItem
import remote.dto.MenuItem
import remote.dto.MenuGroup
import app.component.DrawableIds
import app.databinding.CalsavoBannerBinding
import app.ui.ImageRequestKt.configurePlaceholders

/**
 * Shows the first Calsavo banner item of a MenuGroup, with its image and title.
 */
class BannerViewHolder(
    view: View
) : SectionViewHolder(view) {

    private val walletBinding = lazy { createBinding() }

    override fun bind(item: Any) {
        bindSection(item as MenuGroup)
    }

    override fun bindSection(calsavoGroup: MenuGroup) {
        // Throws if no item passes isCalsavoBanner, because the null from firstOrNull is cast to a
        // non-null type.
        val menuItem = calsavoGroup.items
            .firstOrNull { (it as MenuItem).isCalsavoBanner() } as CalsavoBannerMenuItem

        with(binding) {
            ivPreview.load(menuItem.imageUrl) {
                configurePlaceholders(this, DrawableIds.bannerPlaceholder)
            }
            ivPreview.setOnClickListener {
                onItemClick?.invoke(view.withTag(menuItem))
            }
            tvCalsavoBannerTitle.text = menuItem.title
        }
    }

    private val binding: CalsavoBannerBinding
        get() = walletBinding.value

    private fun createBinding(): CalsavoBannerBinding {
        return CalsavoBannerBinding.bind(itemView)
    }
}
