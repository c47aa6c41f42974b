package com.priravik.driver.feature.menu

import android.view.View
import androidx.fragment.app.Fragment
import com.priravik.R

/** The menu screen's text shown while its list is empty. */
internal fun Fragment.createEmptyView(): View? = view?.findViewById(R.id.menu_empty)
