package app.menu

import android.view.View
import remote.dto.MenuGroup
import viewhelpers.ItemViewHolder

/**
 * A holder of one menu group's row. The adapter hands it the group to bind and the click callbacks;
 * a tap reports the holder's view, tagged with what was tapped.
 */
abstract class SectionViewHolder(view: View) : ItemViewHolder(view) {

    abstract fun bindSection(group: MenuGroup)

    /** Sets the tag and gives the view back, for the click callback. */
    protected fun View.withTag(tag: Any?): View = apply { this.tag = tag }
}
