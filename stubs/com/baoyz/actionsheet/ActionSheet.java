// Stand-in for ActionSheet (on the support library, as its caller): a dialog fragment listing the other buttons above a cancel button; reports the pick and the dismissal.
package com.baoyz.actionsheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ActionSheet extends DialogFragment {
    private static final String TAG = "actionSheet";
    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";

    private ActionSheetListener listener;
    private boolean dismissedByCancel = true;

    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        // The context goes unused here; the library's builder keeps it to build the sheet's views.
        return new ActionSheetBuilder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Shown as a plain AlertDialog list with a negative button, where the library slides up
        // its own panel of buttons from the bottom.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setItems(args.getStringArray(ARG_OTHER_TITLES), (d, which) -> {
                    dismissedByCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(this, which);
                    }
                })
                .setNegativeButton(args.getString(ARG_CANCEL_TITLE), null)
                .create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, dismissedByCancel);
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class ActionSheetBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        ActionSheetBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public ActionSheetBuilder setCancelButtonTitle(String title) {
            args.putString(ARG_CANCEL_TITLE, title);
            return this;
        }

        public ActionSheetBuilder setOtherButtonTitles(String... titles) {
            args.putStringArray(ARG_OTHER_TITLES, titles);
            return this;
        }

        public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.show(fragmentManager, TAG);
            return sheet;
        }
    }
}
