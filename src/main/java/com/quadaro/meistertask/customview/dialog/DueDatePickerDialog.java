/*
 * Date picker whose confirm button is taken over as a clear action. newInstance first initializes
 * the library dialog, then stores the label resource. onCreateView applies the label after the
 * library builds its view. It also replaces the button's own click handling, so the button calls
 * the listener given to setOnClearListener and then dismisses the dialog.
 */
package com.quadaro.meistertask.customview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadaro.meistertask.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Date picker whose right button (R.id.mdtp_ok) is relabeled to clear the due date rather than confirm
 * a date.
 */
public class DueDatePickerDialog extends DatePickerDialog {

    OnClearListener mOnClearListener;
    int mRightButtonStringResourceId;

    public DueDatePickerDialog() {
        // Default label for instances built with the no-argument constructor; newInstance
        // overwrites it afterwards.
        mRightButtonStringResourceId = R.string.Clear;
    }

    public static DueDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(listener, year, monthOfYear, dayOfMonth, R.string.Clear);
    }

    public static DueDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth, int rightButtonStringResourceId) {
        DueDatePickerDialog ddpd = new DueDatePickerDialog();
        ddpd.initialize(listener, year, monthOfYear, dayOfMonth);
        // Any value of 0 or less makes onCreateView leave the library button untouched.
        ddpd.mRightButtonStringResourceId = rightButtonStringResourceId;
        return ddpd;
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        mOnClearListener = onClearListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Valid resource ids are positive, so a non-positive value keeps the original label and
        // behaviour.
        if (mRightButtonStringResourceId > 0) {
            Button button = (Button) view.findViewById(R.id.mdtp_ok);
            button.setText(mRightButtonStringResourceId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click only dismisses the dialog.
                    if (mOnClearListener != null) {
                        mOnClearListener.onClearDueDate();
                    }
                    dismiss();
                }
            });
        }
        return view;
    }

    public interface OnClearListener {
        void onClearDueDate();
    }
}
