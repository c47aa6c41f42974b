/*
 * Ties each of the twelve key buttons to the hosting activity's onDigitEntered with the key's
 * character, and the hide button to onDialpadHide; when the activity is not a Listener every tap
 * does nothing.
 */
package com.priravik.driver.feature.voip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.priravik.R

/** Tone keypad shown over the call screen; every key goes to the screen as a digit. */
class DialpadFragment : Fragment() {

    interface Listener {
        fun onDialpadHide()
        fun onDigitEntered(digit: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_voip_dialpad, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = activity as? Listener
        KEYS.forEach { (id, digit) ->
            view.findViewById<Button>(id)!!.setOnClickListener { listener?.onDigitEntered(digit) }
        }
        view.findViewById<View>(R.id.dialpad_hide)!!.setOnClickListener { listener?.onDialpadHide() }
    }

    private companion object {
        /**
         * Each pair is a button id and the character sent for it; a layout without one of these
         * ids fails with a NullPointerException as the view is created.
         */
        val KEYS = listOf(
            R.id.dialpad_1 to "1", R.id.dialpad_2 to "2", R.id.dialpad_3 to "3",
            R.id.dialpad_4 to "4", R.id.dialpad_5 to "5", R.id.dialpad_6 to "6",
            R.id.dialpad_7 to "7", R.id.dialpad_8 to "8", R.id.dialpad_9 to "9",
            R.id.dialpad_star to "*", R.id.dialpad_0 to "0", R.id.dialpad_hash to "#",
        )
    }
}
