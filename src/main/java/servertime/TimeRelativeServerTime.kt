package servertime

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import model.InPlaceTime

/**
 * Turns a moment on the elapsed-realtime clock (a fix's stamp, or now) into the server's time in
 * milliseconds since the epoch. No offset to the server's clock is kept yet, so the device's clock
 * stands for it.
 */
class TimeRelativeServerTime {
    fun convert(time: InPlaceTime): InPlaceTime {
        val sinceBoot = time.millis
        return InPlaceTime(System.currentTimeMillis() - SystemClock.elapsedRealtime() + sinceBoot, TimeUnit.MILLISECONDS)
    }
}
