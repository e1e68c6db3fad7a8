// Stand-in for the styled dialogs' listener for all three buttons.
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener extends IPositiveButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
