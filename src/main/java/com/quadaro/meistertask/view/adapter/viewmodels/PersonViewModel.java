/*
 * Wraps a Person built from four separate values for data binding, and getTitle gives that
 * person's full name. Callers pass the last name first; the constructor hands the names to Person
 * with the first name first.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import androidx.databinding.BaseObservable;

import com.quadaro.shared.model.Person;

public class PersonViewModel extends BaseObservable {

    private Person person;

    private String fallbackTitle;

    public PersonViewModel(String lastname, String firstname, String email, String avatarUrl) {
        person = new Person(firstname, lastname, email, avatarUrl);
    }

    public Person getPerson() {
        return person;
    }

    public String getTitle() {
        return person == null ? fallbackTitle : person.getFullName();
    }

}
