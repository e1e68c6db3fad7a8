/*
 * Wraps the platform date picker so that, when a clear listener is given, its negative button
 * clears the date and its positive button gets a confirm label. A confirm callback runs after the
 * positive button has delivered the chosen date. The companion factory turns an optional
 * millisecond timestamp into year, month and day fields, falling back to the current time. The
 * confirm callback is dropped once the dialog leaves its window.
 */
package picker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.quadaro.shared.SharedStrings
import java.util.Calendar

class ClearableDatePickerDialog(
    context: Context,
    listener: DateSetListener,
    private val clearListener: DateClearListener?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth) {

    private var onConfirm: (() -> Unit)? = null

    /**
     * Only the positive button is forwarded to the base handler, which reports the date before the
     * confirm action runs; other buttons get no handling here.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DatePickerDialog.BUTTON_POSITIVE) {
            super.onClick(dialog, which)
            onConfirm?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate so the buttons can be looked up; without a clear listener
        // the default buttons and labels stay.
        clearListener?.let { listener ->
            val clearButton = getButton(DatePickerDialog.BUTTON_NEGATIVE)
            clearButton?.setText(SharedStrings.clear)
            // Replacing the click listener bypasses onClick, so the date listener is not notified,
            // and the dialog must be dismissed by hand.
            clearButton?.setOnClickListener {
                listener.onClear()
                this@ClearableDatePickerDialog.dismiss()
            }

            val confirmButton = getButton(DatePickerDialog.BUTTON_POSITIVE)
            confirmButton?.setText(SharedStrings.confirm)
        }
    }

    override fun onDetachedFromWindow() {
        onConfirm = null
        super.onDetachedFromWindow()
    }

    fun setMinDateMillis(millis: Long) {
        datePicker.minDate = millis
    }

    fun setConfirmAction(action: (() -> Unit)?) {
        onConfirm = action
    }

    fun setMinDateToday() {
        // Uses the current instant, including time of day, as the lower bound.
        datePicker.minDate = Calendar.getInstance().timeInMillis
    }

    interface DateSetListener : OnDateSetListener

    interface DateClearListener {
        fun onClear()
    }

    /**
     * Factory for building a [ClearableDatePickerDialog] set to the given time.
     */
    companion object Factory {
        fun create(
            context: Context,
            dateSetListener: DateSetListener,
            time: Double? = null,
            dateClearListener: DateClearListener? = null
        ): ClearableDatePickerDialog {
            // A fractional time is truncated by toLong; a null time keeps the current date.
            // Calendar months are zero-based, so January is passed as 0.
            val calendar = Calendar.getInstance().apply {
                if (time != null) {
                    timeInMillis = time.toLong()
                }
            }

            return ClearableDatePickerDialog(
                context,
                dateSetListener,
                dateClearListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
    }
}
