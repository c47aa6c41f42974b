package com.priravik.driver.widget.holder

import android.view.View
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.binder.ItemBinder

/**
 * A row of the driver's auto-assign filters. Its views that act on the filter are tagged with the
 * action and the row's position (a Pair), which the screen's click listener reads.
 */
abstract class AutoAssignFilterHolder(view: View) : ItemViewHolder<AutoAssignFilter>(view), ItemBinder.PositionedHolder {

    /** What a tap on a row's view does to its filter. */
    sealed class ItemAction {
        object EditAction : ItemAction()
        object DuplicateAction : ItemAction()
        object DeleteAction : ItemAction()
    }

    /** Tags the view with the action at the position and sends its clicks on. */
    protected fun bindAction(view: View, action: ItemAction, position: Int, onClick: (View) -> Unit) {
        view.tag = action to position
        view.setOnClickListener(onClick)
    }
}
