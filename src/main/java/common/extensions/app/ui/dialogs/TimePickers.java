package common.extensions.app.ui.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

/** Time pickers of the older screens. */
public final class TimePickers {
    private TimePickers() {
    }

    /** Shows a time picker at hour:minute in the phone's 12/24-hour format; the listener hears the time set. */
    public static TimePickerDialog show(Context context, TimePickerDialog.OnTimeSetListener listener, int hour, int minute) {
        TimePickerDialog dialog = new TimePickerDialog(context, listener, hour, minute, DateFormat.is24HourFormat(context));
        dialog.show();
        return dialog;
    }
}
