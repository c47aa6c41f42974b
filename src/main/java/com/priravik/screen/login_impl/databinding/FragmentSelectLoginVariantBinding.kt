/*
 * Binds the account list layout by finding its RecyclerView under the root; bind throws a
 * NullPointerException if rvLoginVariants is absent.
 */
package com.priravik.screen.login_impl.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.priravik.screen.login_impl.R

/** The account list dialog (layout fragment_select_login_variant). */
class FragmentSelectLoginVariantBinding private constructor(
    private val root: View,
    @JvmField val rvLoginVariants: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSelectLoginVariantBinding(view, view.findViewById(R.id.rvLoginVariants)!!)
    }
}
