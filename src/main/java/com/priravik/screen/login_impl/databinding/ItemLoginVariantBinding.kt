/*
 * Binds one account row by finding its title and description under the row's root; bind throws a
 * NullPointerException if either id is missing.
 */
package com.priravik.screen.login_impl.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.priravik.screen.login_impl.R

/** One account of the list (layout item_login_variant). */
class ItemLoginVariantBinding private constructor(
    private val root: View,
    @JvmField val tvTitle: TextView,
    @JvmField val tvDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemLoginVariantBinding(
            view, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.tvDescription)!!,
        )
    }
}
