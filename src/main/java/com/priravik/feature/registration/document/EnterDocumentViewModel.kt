package com.priravik.feature.registration.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import com.priravik.feature.registration.RegistrationRemoteRepository
import com.priravik.feature.registration.country.CountryItem
import com.priravik.feature.registration.select_duplicate.DriverDuplicate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The driver's document: the country it is from (the countries come from the server, each with its document types),
 * the document type (the first of the country's until another is picked; its fields are the form's fields), and the
 * fields' values. On continue every field of the type must be filled and each date be a past day written dd.MM.yyyy
 * (an expiry date a day to come); then the application goes to the server, whose answer ends the flow or names the
 * driver the document already belongs to.
 */
class EnterDocumentViewModel(
    private val repository: RegistrationRemoteRepository,
    private val args: EnterDocumentArgs,
) : ViewModel() {

    data class State(
        val countryCode: String?,
        val countryName: String?,
        val documentType: String?,
        val fields: List<String>,
        val errors: Map<String, Error>,
    )

    enum class Error { REQUIRED, DATE }

    sealed class Msg {
        data class ShowError(val message: String?) : Msg()
        data class OpenCountries(val countries: List<CountryItem>, val selectedCode: String?) : Msg()
        data class OpenDocumentTypes(val keys: List<String>) : Msg()
        /** The document belongs to a driver the server knows: that account may move to this phone. */
        data class OpenDuplicate(val duplicate: DriverDuplicate) : Msg()
        object Finished : Msg()
    }

    private val mutableState = MutableLiveData(State(args.countryCode, args.countryName, null, emptyList(), emptyMap()))

    @JvmField
    val state: LiveData<State> = mutableState

    private val mutableMessages = SingleEventLiveData<Msg>()

    @JvmField
    val messages: LiveData<Msg> = mutableMessages

    private val mutableSending = MutableStateFlow(false)

    /** Whether the application is on its way (the continue button waits). */
    val sending: StateFlow<Boolean> = mutableSending

    private var countries: List<RegistrationRemoteRepository.CountryDto> = emptyList()

    init {
        viewModelScope.launch {
            try {
                countries = repository.countries(args.registrationToken)
                selectCountry(current().countryCode ?: countries.firstOrNull()?.code)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableMessages.value = Msg.ShowError(e.message)
            }
        }
    }

    fun onCountryClicked() {
        if (countries.isEmpty()) return
        mutableMessages.value = Msg.OpenCountries(countries.map { CountryItem(it.code, it.name) }, current().countryCode)
    }

    fun onCountryPicked(code: String?) {
        selectCountry(code)
    }

    fun onDocumentTypeClicked() {
        val country = countries.firstOrNull { it.code == current().countryCode } ?: return
        mutableMessages.value = Msg.OpenDocumentTypes(country.documentTypes.map { it.key })
    }

    fun onDocumentTypePicked(key: String) {
        val country = countries.firstOrNull { it.code == current().countryCode } ?: return
        val type = country.documentTypes.firstOrNull { it.key == key } ?: return
        mutableState.value = current().copy(documentType = type.key, fields = type.fields, errors = emptyMap())
    }

    /** A full issue date that is no past day is marked at once; anything else clears the mark. */
    fun onIssueDateChanged(text: String) {
        val errors = current().errors - ISSUE_DATE
        val value = text.trim()
        val invalid = value.length >= DATE_PATTERN.length && !isValidDate(ISSUE_DATE, value)
        mutableState.value = current().copy(errors = if (invalid) errors + (ISSUE_DATE to Error.DATE) else errors)
    }

    fun onContinue(values: Map<String, String>) {
        val state = current()
        if (state.documentType == null || mutableSending.value) return
        val entered = state.fields.associateWith { values[it]?.trim().orEmpty() }
        val errors = LinkedHashMap<String, Error>()
        for ((field, value) in entered) {
            when {
                value.isEmpty() -> errors[field] = Error.REQUIRED
                field in DATE_FIELDS && !isValidDate(field, value) -> errors[field] = Error.DATE
            }
        }
        mutableState.value = state.copy(errors = errors)
        if (errors.isNotEmpty()) return
        mutableSending.value = true
        viewModelScope.launch {
            try {
                val application = RegistrationRemoteRepository.Application(
                    args.registrationToken, args.phone, args.longCode, args.placeId,
                    state.countryCode, state.documentType, entered,
                )
                val result = repository.sendDocument(application)
                val duplicate = result.duplicate
                mutableMessages.value = when {
                    result.next == NEXT_FINISHED -> Msg.Finished
                    result.next == NEXT_DUPLICATE && duplicate != null ->
                        Msg.OpenDuplicate(DriverDuplicate(duplicate.id, duplicate.name, duplicate.documentType))
                    else -> Msg.ShowError(null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableMessages.value = Msg.ShowError(e.message)
            } finally {
                mutableSending.value = false
            }
        }
    }

    private fun selectCountry(code: String?) {
        val country = countries.firstOrNull { it.code == code } ?: return
        val type = country.documentTypes.firstOrNull()
        mutableState.value = State(country.code, country.name, type?.key, type?.fields.orEmpty(), emptyMap())
    }

    private fun current(): State = mutableState.value!!

    private fun isValidDate(field: String, value: String): Boolean {
        val format = SimpleDateFormat(DATE_PATTERN, Locale.ROOT).apply { isLenient = false }
        val date = try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        } ?: return false
        if (value.length != DATE_PATTERN.length) return false
        val now = Date()
        return if (field == EXPIRY_DATE) date.after(now) else !date.after(now)
    }

    companion object {
        const val DATE_PATTERN = "dd.MM.yyyy"
        const val ISSUE_DATE = "issueDate"
        const val EXPIRY_DATE = "expiryDate"
        const val NEXT_FINISHED = "finished"
        const val NEXT_DUPLICATE = "duplicate"
        val DATE_FIELDS = setOf(ISSUE_DATE, EXPIRY_DATE, "birthDate")
    }
}
