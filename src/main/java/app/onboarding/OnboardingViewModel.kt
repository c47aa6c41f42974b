/*
 * Runs a one-time onboarding screen: on creation it loads the entry for a type and, only if its
 * type is non-empty and not yet marked shown, publishes its imageUrl, title, description and
 * button through the name, email, phone and address LiveData. In every other case it fires a null
 * status event. refreshStatus marks the entry shown and emits its buttonUrl as a one-shot status.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.intercity.OnboardingRepository
import app.lifecycle.SingleEventLiveData
import base.BaseViewModel
import remote.dto.OnboardingData

class OnboardingViewModel(type: String, private val repository: OnboardingRepository) : BaseViewModel() {

    /**
     * This is filled by the init coroutine, so refreshStatus sends a null type and emits null
     * while it is still null.
     */
    private var profile: OnboardingData? = null

    private val nameData = MutableLiveData<String?>()
    val nameLive: LiveData<String?> = nameData

    private val emailData = MutableLiveData<String?>()
    val emailLive: LiveData<String?> = emailData

    private val phoneData = MutableLiveData<String?>()
    val phoneLive: LiveData<String?> = phoneData

    private val addressData = MutableLiveData<String?>()
    val addressLive: LiveData<String?> = addressData

    private val statusData = SingleEventLiveData<String?>()
    val statusLive: LiveData<String?> = statusData


    init {
        launch {
            profile = repository.findShownType(type)
            if (profile == null) {
                statusData.value = null
            } else {
                val sequence = profile?.type
                if (sequence.isNullOrEmpty()) {
                    statusData.value = null
                } else {
                    if (!repository.isTypeShown(sequence)) {
                        nameData.value = profile?.imageUrl
                        emailData.value = profile?.title
                        phoneData.value = profile?.description
                        addressData.value = profile?.button
                    } else {
                        statusData.value = null
                    }
                }
            }
        }
    }

    fun refreshStatus() {
        launch {
            repository.markShown(profile?.type)
            statusData.value = profile?.buttonUrl
        }
    }

}
