/*
 * Fetches the device position on request and publishes it to observers through a read-only
 * LiveData backed by the private mutable field.
 */
package app.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import app.location.CurrentPositionReader
import com.priravik.models.Position
import base.BaseViewModel
import kotlinx.coroutines.launch

class CurrentPositionViewModel(private val getCurrentPosition: CurrentPositionReader) : BaseViewModel() {
    private val _currentPosition = SingleEventLiveData<Position>()
    val exposedPosition: LiveData<Position> = _currentPosition

    fun publishCurrentPosition() {
        viewModelScope.launch {
            // A null reading is dropped, so observers receive nothing for that request.
            getCurrentPosition.getCurrentPosition()?.let {
                _currentPosition.setValue(it)
            }
        }
    }
}
