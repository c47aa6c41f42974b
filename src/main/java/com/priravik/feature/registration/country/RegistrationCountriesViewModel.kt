package com.priravik.feature.registration.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The countries to pick from, filtered by the typed text (a country whose name or code contains it, case ignored);
 * a tapped country is handed to the screen as [picked].
 */
class RegistrationCountriesViewModel(private val countries: List<CountryItem>) : ViewModel() {

    private val mutableState = MutableLiveData(countries)

    @JvmField
    val state: LiveData<List<CountryItem>> = mutableState

    private val pickedChannel = Channel<CountryItem>(Channel.BUFFERED)

    val picked: Flow<CountryItem> = pickedChannel.receiveAsFlow()

    fun onFilter(text: String) {
        val query = text.trim()
        mutableState.value = countries.filter {
            query.isEmpty() || it.name.contains(query, ignoreCase = true) || it.code.contains(query, ignoreCase = true)
        }
    }

    fun onCountryClicked(item: CountryItem) {
        pickedChannel.trySend(item)
    }
}
