/*
 * Holds either a person or a fallback name for display, and the title prefers the person's full
 * name, using the fallback only when no person is set.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class MemberViewModel extends BaseViewModel {
    private Person person;
    private String fallbackName;

    public MemberViewModel(final Bundle bundle, final Person person) {
        super(bundle);
        this.person = person;
    }

    /**
     * Leaves person null, so getTitle returns fallbackName and getPerson returns null.
     */
    public MemberViewModel(Bundle savedInstanceState, String fallbackName) {
        super(savedInstanceState);
        this.fallbackName = fallbackName;
    }

    /**
     * Builds the person from the given fields and passes no saved state to the base.
     */
    public MemberViewModel(String firstName, String lastName, String email, String avatarUrl) {
        super(null);
        this.person = new Person(lastName, firstName, email, avatarUrl);
    }

    @Override
    public String getTitle() {
        return person == null ? fallbackName : person.getFullName();
    }

    public Person getPerson() {
        return person;
    }
}
