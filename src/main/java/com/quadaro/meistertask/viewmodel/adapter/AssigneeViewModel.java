/*
 * Wraps one Person as a bindable list item that exposes the person, their display name and whether
 * they are the current selection. A click on the item is forwarded, with that person, to the
 * listener given at construction. The selection flag is set once in the constructor, and nothing
 * here changes it.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.view.View;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class AssigneeViewModel extends ViewModel {

    private Person mPerson;
    private boolean mCurrentSelected;

    public AssigneeViewModel(Person person, OnPersonClickedListener onPersonSelectedListener, boolean selected) {
        super(null);
        this.mPerson = person;
        this.mOnPersonSelectedListener = onPersonSelectedListener;
        this.mCurrentSelected = selected;
    }

    @Bindable
    public boolean isCurrentSelected() {
        return mCurrentSelected;
    }

    @Override
    @Bindable
    public String getTitle() {
        // A null person gives a null title rather than failing.
        return mPerson == null ? null : mPerson.getDisplayName();
    }

    @Bindable
    public Person getPerson() {
        return mPerson;
    }

    private OnPersonClickedListener mOnPersonSelectedListener;

    public interface OnPersonClickedListener {
        void onPersonClicked(Person person);
    }

    public void onItemClicked(View v) {
        mOnPersonSelectedListener.onPersonClicked(mPerson);
    }
}
