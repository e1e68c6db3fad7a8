/*
 * Holds one Person as a selectable row in a data-bound list. It exposes the person's name,
 * selection state and editability to the layout and reports each toggle to a callback.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.view.View;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class WatcherAdapterViewModel extends ViewModel {

    private Person mPerson;
    private boolean mIsSelected;
    /**
     * Exposed for binding only; onSelectedChanged does not check it before toggling.
     */
    private boolean mIsEditable;
    private OnPersonSelected mOnPersonSelected;

    public WatcherAdapterViewModel(Person person, boolean isSelected, boolean isEditable, OnPersonSelected onPersonSelected) {
        super(null);
        mPerson = person;
        mIsSelected = isSelected;
        mIsEditable = isEditable;
        mOnPersonSelected = onPersonSelected;
    }

    /**
     * Flips the local flag before notifying. The callback receives only the person, not the new
     * state. A null listener makes this throw.
     */
    public void onSelectedChanged(View view) {
        mIsSelected = !mIsSelected;
        mOnPersonSelected.onPersonSelected(mPerson);
    }

    @Override
    @Bindable
    public String getTitle() {
        // A null person gives a null title instead of an exception.
        if (mPerson == null) {
            return null;
        }

        return mPerson.getFullName();
    }

    @Bindable
    public Person getPerson() {
        return mPerson;
    }

    @Bindable
    public boolean isSelected() {
        return mIsSelected;
    }

    @Bindable
    public boolean isEditable() {
        return mIsEditable;
    }

    public interface OnPersonSelected {
        void onPersonSelected(Person person);
    }
}
