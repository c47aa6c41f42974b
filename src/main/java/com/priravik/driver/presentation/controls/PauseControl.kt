/*
 * Pause mission panel: a title only, with no action button.
 */
package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import com.priravik.R

class PauseControl(container: ViewGroup) : ControlView(container, R.string.control_pause)
