package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base of the app's view models: runs work in viewModelScope and hands a failure of that work to handleError.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Runs [block] in viewModelScope; an exception it throws (other than cancellation) goes to [handleError].
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Called with each failure of work started by [launch]; the base logs it.
     */
    protected open fun handleError(e: Exception) {
        Timber.e(e)
    }
}
