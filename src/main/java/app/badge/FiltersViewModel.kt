package app.badge

import android.content.Context
import androidx.lifecycle.ViewModel

/** The order filters' toolbar item of a screen; the screen binds it with appbar.bindFilters. */
class FiltersViewModel(context: Context) : ViewModel()
