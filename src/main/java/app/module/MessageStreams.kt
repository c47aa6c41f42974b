package app.module

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Messages for the driver that the app shows over whatever screen is open (ShowMessageInitializer):
 * texts as the server sends them, and texts of the app's own resources.
 */
class MessageStreams {
    private val messages = MutableLiveData<String>()
    private val resourceMessages = MutableLiveData<Int>()

    fun messages(): LiveData<String> = messages

    fun resourceMessages(): LiveData<Int> = resourceMessages

    fun post(message: String) {
        messages.postValue(message)
    }

    fun post(@StringRes resId: Int) {
        resourceMessages.postValue(resId)
    }
}
