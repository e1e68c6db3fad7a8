/*
 * Declares how callers request date and time pickers seeded from a timestamp.
 */
package picker

interface DateTimePicker {
    fun showDatePicker(date: Double, listener: ClearableDatePickerDialog.DateSetListener)

    fun showTimePicker(date: Double, listener: TimePickerDialogWrapper.TimeSetListener)
}
