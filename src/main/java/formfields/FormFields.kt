package formfields

import androidx.annotation.StringRes
import com.priravik.driver.responses.City
import com.priravik.model.waypoints.Waypoint
import com.priravik.models.Position
import java.util.Calendar

/** A wheel's bounds and the item it stands on. */
data class WheelRange<T>(val min: T, val max: T, val current: T)

/** The trip's route: where it starts, where it ends and the stops between; [hasError] when the start is missing. */
data class AddressesField(
    val from: Waypoint?,
    val to: Waypoint?,
    val via: List<Waypoint> = emptyList(),
    val isReadOnly: Boolean = false,
    val hasError: Boolean = false,
)

/** A waypoint as the form shows it: the name of its place (the trip form keeps the typed address there). */
val Waypoint.address: String?
    get() = city?.name

/** A waypoint for an address the server gave as text. */
fun waypointOf(address: String): Waypoint = Waypoint(Position.empty(), City().apply { name = address }, false)

data class CarOption(val id: Long, val name: String)

/** The car of the trip: [checked] is the one marked in the open picker, [selected] the one confirmed. */
data class CarField(
    val options: List<CarOption> = emptyList(),
    val selected: CarOption? = null,
    val checked: CarOption? = null,
    val isReadOnly: Boolean = false,
    val isDialogVisible: Boolean = false,
    @StringRes val errorRes: Int? = null,
)

/** Free seats: [pendingCount] is the count in the open picker, kept within [range]. */
data class SeatsField(
    val seatsCount: Int? = null,
    val pendingCount: Int? = null,
    val range: IntRange = 1..8,
    val isReadOnly: Boolean = false,
    val isDialogVisible: Boolean = false,
)

/** Day and month wheels stand on the value less their minimum; the year wheel's current is already that index. */
data class DatePicker(val day: WheelRange<Int>, val month: WheelRange<Int>, val year: WheelRange<Int>)

/** Minutes in steps of five. */
data class TimePicker(val minute: WheelRange<Int>, val hour: WheelRange<Int>)

/** The trip's start: [calendar] once set; the pickers hold what the open dialogs show. */
data class DateTimeField(
    val calendar: Calendar? = null,
    val isReadOnly: Boolean = false,
    val datePicker: DatePicker? = null,
    val isDateDialogVisible: Boolean = false,
    val timePicker: TimePicker? = null,
    val isTimeDialogVisible: Boolean = false,
    @StringRes val errorRes: Int? = null,
)

/** The price of one seat ([seatPrice] as typed in the open picker, [confirmed] as set) and of all seats. */
data class PriceField(
    val seatPrice: Double? = null,
    val confirmed: Double? = null,
    val total: Double? = null,
    val isReadOnly: Boolean = false,
    val isDialogVisible: Boolean = false,
    @StringRes val errorRes: Int? = null,
)

data class CommentField(val text: String? = null, val isReadOnly: Boolean = false)
