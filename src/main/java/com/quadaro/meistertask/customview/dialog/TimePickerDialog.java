/*
 * Subclass of the library time picker that only adds a factory and a stored clear listener of the
 * same type the due-date picker uses. onCreateView returns the library view as is.
 */
package com.quadaro.meistertask.customview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TimePickerDialog extends com.wdullaer.materialdatetimepicker.time.TimePickerDialog {

    DueDatePickerDialog.OnClearListener mOnClearListener;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute) {
        TimePickerDialog tpd = new TimePickerDialog();
        // Every instance gets the same fixed fourth and fifth arguments, 0 and true.
        tpd.initialize(listener, hourOfDay, minute, 0, true);
        return tpd;
    }

    public void setOnClearListener(DueDatePickerDialog.OnClearListener onClearListener) {
        mOnClearListener = onClearListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }
}
