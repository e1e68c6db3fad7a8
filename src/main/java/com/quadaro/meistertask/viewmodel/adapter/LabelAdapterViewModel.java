/*
 * Backs one label row that can be selected, recolored and renamed. It tints its own copy of the
 * tag background with the label's color, and on each tap it flips the selection and reports it.
 * When the list is in edit mode, focus on the row's text field toggles this row into or out of
 * editing and tells the listener the row position. Colors picked in ColorPickerView rewrite the
 * label's color string and refresh both the tint and the bound color.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.ColorPickerView;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import timber.log.Timber;

public class LabelAdapterViewModel extends ViewModel implements ColorPickerView.OnColorChangeListener {

    private Context mContext;
    private Label mLabel;
    private boolean mInEditMode;
    private boolean mCurrentEdit;
    private boolean mIsSelected;
    private int mPosition;
    private OnEditModeListener mOnEditModeListener;
    private Drawable mLabelDrawable;

    public LabelAdapterViewModel(@Nullable Bundle viewModelState, Context context, Label label, boolean inEditMode, boolean currentEdit, int position, OnEditModeListener onEditModeListener, boolean isSelected) {
        super(viewModelState);
        mContext = context;
        mLabel = label;
        mInEditMode = inEditMode;
        mPosition = position;
        mOnEditModeListener = onEditModeListener;
        // mutate() gives this row its own drawable state, so the color filter set here does not
        // tint other rows that load the same resource.
        mLabelDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_tag).mutate();
        mIsSelected = isSelected;
        this.mCurrentEdit = currentEdit;
        prepareDrawable();
    }

    public interface OnEditModeListener {
        void editLabel(int position);

        void onLabelSelectionChanged(boolean selected, Label label);
    }

    private void prepareDrawable() {
        int bgColor = Section.getColor(mLabel.color);
        mLabelDrawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void onSelectedChanged(View v) {
        // The local flag is flipped first, and then its new value is reported along with the
        // label.
        mIsSelected = !mIsSelected;
        mOnEditModeListener.onLabelSelectionChanged(mIsSelected, mLabel);
    }

    @Bindable
    public Drawable getLabelDrawable() {
        return mLabelDrawable;
    }

    @Override
    @Bindable
    public String getTitle() {
        return mLabel.name;
    }

    @Bindable
    public boolean isInEditMode() {
        return mInEditMode;
    }

    @Bindable
    public boolean isInEdit() {
        // True only for the row being edited while the whole list is in edit mode.
        return mInEditMode && mCurrentEdit;
    }

    @Bindable
    public boolean isSelected() {
        return mIsSelected;
    }


    /**
     * Listen for edit state changes
     */
    @Bindable
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return onFocusChangeListener;
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus while not already editing starts an edit; losing focus does
            // nothing here.
            if (hasFocus && !mCurrentEdit)
                setEditMode();
        }
    };


    /**
     * When edit is true, this makes the EditText a single-line field with a Done action. When edit
     * is false, TYPE_NULL makes it non-editable.
     */
    @BindingAdapter("bind:setEditMode")
    public static void setEditMode(final EditText editText, boolean edit) {
        editText.setInputType(edit ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE : InputType.TYPE_NULL);
        if (edit) {
            editText.setSingleLine(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // These steps are posted to run later on the UI thread. They focus the field, show the
            // keyboard and place the cursor after the last character.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            });
        }
    }

    @BindingAdapter("bind:setLabelIcon")
    public static void setLabelIcon(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Outside edit mode, focus never starts an edit.
     */
    private void setEditMode() {
        if (!mInEditMode)
            return;
        setEditMode(!mCurrentEdit);
    }

    private void setEditMode(boolean edit) {
        mCurrentEdit = edit;
        Timber.d("setEditMode %s, %s, %s", mPosition, mLabel.name, mCurrentEdit);
        // Ending an edit trims the name, so "  Bug " becomes "Bug". A name that is blank after
        // trimming returns before the listener is told, and the stored name stays untouched.
        if (!mCurrentEdit) {
            String text = mLabel.name.trim();
            if (text.length() == 0)
                return;
            mLabel.name = text;
        }
        mOnEditModeListener.editLabel(mPosition);
    }


    @Bindable
    public int getColor() {
        return Section.getColor(mLabel.color);
    }


    @Override
    public void colorChanged(int rgbColor, int pickerId) {
        // rgbColor is used as a string resource id. A nine-character value keeps only characters
        // three to eight, so "#FF3366CC" becomes "3366CC". A value of any other length is stored
        // as it is.
        String colorHex = mContext.getResources().getString(rgbColor);
        if (colorHex != null && colorHex.length() == 9) colorHex = colorHex.substring(3, 9);

        mLabel.color = colorHex;
        prepareDrawable();
        // generated binding id of the color property
        notifyPropertyChanged(71);
    }

    @Bindable
    public ColorPickerView.OnColorChangeListener getOnColorChangeListener() {
        // Returns this, so the bound picker reports its changes straight into colorChanged.
        return this;
    }
}
