/*
 * Presents a project member either as a Person or, when only an email is known, as that address.
 * The title is the person's full name when a Person exists, and the email otherwise.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class MemberViewModel extends ViewModel {

    private Person mPerson;
    private String mEmail;

    public MemberViewModel(@Nullable Bundle savedInstanteState, Person person) {
        super(savedInstanteState);
        this.mPerson = person;
    }

    public MemberViewModel(@Nullable Bundle savedInstanteState, String email) {
        super(savedInstanteState);
        this.mEmail = email;
    }

    /**
     * Builds a new Person from raw fields, with no saved state.
     */
    public MemberViewModel(String firstname, String lastname, String email, String avatarImageURL) {
        super(null);
        mPerson = new Person(lastname, firstname, email, avatarImageURL);
    }

    @Override
    @Bindable
    public String getTitle() {
        // If the Person and the email are both null, the title is null.
        return mPerson == null ? mEmail : mPerson.getFullName();
    }

    @Bindable
    public Person getPerson() {
        return mPerson;
    }
}
