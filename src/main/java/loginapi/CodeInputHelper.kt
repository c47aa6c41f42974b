package loginapi

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.priravik.driver.widget.edittext.FormatEditText

/**
 * Readies the code field for a code just sent: focus and keyboard (the SMS retriever of Play
 * services is not part of this build). Stopped with the view, it hides the keyboard again.
 */
class CodeInputHelper(private val mode: Mode, private val codeInput: FormatEditText) : DefaultLifecycleObserver {

    fun start() {
        codeInput.requestFocus()
        keyboard()?.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onStop(owner: LifecycleOwner) {
        keyboard()?.hideSoftInputFromWindow(codeInput.windowToken, 0)
    }

    private fun keyboard() =
        codeInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    enum class Mode { Default }
}
