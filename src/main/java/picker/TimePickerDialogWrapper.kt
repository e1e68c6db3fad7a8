/*
 * Wraps the platform time picker, taking 12- or 24-hour mode from the device setting. Its factory
 * seeds the hour and minute from an optional millisecond timestamp or from the current time.
 */
package picker

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

class TimePickerDialogWrapper(context: Context, listener: TimeSetListener, hourOfDay: Int, minute: Int) :
    TimePickerDialog(context, listener, hourOfDay, minute, DateFormat.is24HourFormat(context)) {

    interface TimeSetListener : OnTimeSetListener

    /**
     * Factory for building a [TimePickerDialogWrapper] set to the given time.
     */
    companion object Factory {
        fun create(context: Context, listener: TimeSetListener, time: Double? = null): TimePickerDialogWrapper {
            // Only hour of day (0 to 23) and minute are read, so the date part of the timestamp is
            // ignored; a fractional millisecond is truncated.
            val calendar = Calendar.getInstance().apply {
                if (time != null) {
                    timeInMillis = time.toLong()
                }
            }

            return TimePickerDialogWrapper(
                context,
                listener,
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
        }
    }
}
