// Stand-in for the styled dialogs' simple dialog: an AlertDialog whose buttons reach the target fragment or the activity by request code.
package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleDialogFragment extends DialogFragment {
    private static final String TAG = "simple_dialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive_button";
    private static final String ARG_NEGATIVE = "negative_button";
    private static final String ARG_REQUEST_CODE = "request_code";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no request code set this reads 0, where the library's builder defaults to -42.
        int requestCode = args.getInt(ARG_REQUEST_CODE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE));
        CharSequence positive = args.getCharSequence(ARG_POSITIVE);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                for (IPositiveButtonDialogListener listener : listeners(IPositiveButtonDialogListener.class)) {
                    listener.onPositiveButtonClicked(requestCode);
                }
            });
        }
        CharSequence negative = args.getCharSequence(ARG_NEGATIVE);
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                for (ISimpleDialogListener listener : listeners(ISimpleDialogListener.class)) {
                    listener.onNegativeButtonClicked(requestCode);
                }
            });
        }
        // No neutral button is ever built here, so onNeutralButtonClicked is never called, though
        // the library shows one when its text is set.
        return builder.create();
    }

    /** The target fragment and the activity, whichever of them listens. */
    private <T> List<T> listeners(Class<T> type) {
        List<T> result = new ArrayList<>();
        Fragment target = getTargetFragment();
        if (type.isInstance(target)) {
            result.add(type.cast(target));
        }
        if (type.isInstance(getActivity())) {
            result.add(type.cast(getActivity()));
        }
        return result;
    }

    public static class SimpleDialogBuilder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(int titleResourceId) {
            args.putCharSequence(ARG_TITLE, context.getText(titleResourceId));
            return this;
        }

        public SimpleDialogBuilder setMessage(int messageResourceId) {
            return setMessage(context.getText(messageResourceId));
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResourceId) {
            args.putCharSequence(ARG_POSITIVE, context.getText(textResourceId));
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textResourceId) {
            args.putCharSequence(ARG_NEGATIVE, context.getText(textResourceId));
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }
}
