/*
 * View binding for the code screen. bind finds the content, form container and progress views
 * under the root, and Content finds the form's views only under the content container. Every
 * lookup uses !!, so a layout missing any of these ids throws a NullPointerException at bind time
 * rather than on first use.
 */
package com.priravik.screen.login_impl.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.priravik.screen.login_impl.R
import com.priravik.driver.widget.edittext.FormatEditText

/** The code screen (layout fragment_enter_code_new): the form in its content, over a progress. */
class FragmentEnterCodeNewBinding private constructor(
    private val root: View,
    @JvmField val content: Content,
    @JvmField val vFormContainer: View,
    @JvmField val vProgressbar: View,
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * Lookups here search only below the view with id content, so these ids must sit inside that
     * container.
     */
    class Content(view: View) {
        @JvmField val ivLogo: ImageView = view.findViewById(R.id.ivLogo)!!
        @JvmField val btnBack: View = view.findViewById(R.id.btnBack)!!
        @JvmField val ilCode: View = view.findViewById(R.id.ilCode)!!
        @JvmField val ietCode: FormatEditText = view.findViewById(R.id.ietCode)!!
        @JvmField val tvError: TextView = view.findViewById(R.id.tvError)!!
        @JvmField val tvDescription: TextView = view.findViewById(R.id.tvDescription)!!
        @JvmField val tvResendTimer: TextView = view.findViewById(R.id.tvResendTimer)!!
        @JvmField val btnResendCode: Button = view.findViewById(R.id.btnResendCode)!!
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentEnterCodeNewBinding = FragmentEnterCodeNewBinding(
            view,
            Content(view.findViewById(R.id.content)!!),
            view.findViewById(R.id.vFormContainer)!!,
            view.findViewById(R.id.vProgressbar)!!,
        )
    }
}
