/*
 * Backs a list of people whose rows show each person's display name and avatar, and narrows those
 * rows to the people matching typed text. The adapter keeps two lists: the rows it currently
 * shows, and a separate copy, allPeople, that every filter pass searches; the constructor and
 * addAll set that copy. performFiltering collects and sorts the matches into a result object, and
 * publishResults then replaces the shown rows with them and notifies the view. getView binds one
 * shown row at a time.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.util.extension.CollectionExtensionsKt;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonAdapter extends ArrayAdapter<Person> {
    /**
     * Search source for every filter pass, kept as its own list so that clear() and add() in
     * publishResults, which change the shown rows, never remove people from later searches.
     */
    private List<Person> allPeople;
    /**
     * Scratch list reused by each filtering pass and cleared at the start of the next one, so its
     * contents only hold for the pass that filled it.
     */
    private List<Person> filteredPeople = new ArrayList<>();
    private Filter filter = new Filter() {
        // Gives a person's full name as the text for a result, rather than the Person's toString.
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Person) resultValue).getFullName();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with count 0, which publishResults ignores, so
            // the shown rows stay as they were.
            if (constraint != null) {
                filteredPeople.clear();
                // Both sides are lower-cased, so the prefix test ignores case, e.g. typing "Jo"
                // becomes "jo" and matches a first name "John".
                String lowerCaseConstraint = constraint.toString().toLowerCase();

                // A person matches when the full name, first name, last name or email starts with the constraint
                for (Person person : allPeople) {
                    // The else-if chain adds a person at most once, e.g. someone whose full name
                    // and first name both start with "jo" appears a single time.
                    if (person.getFullName().toLowerCase().startsWith(lowerCaseConstraint)) {
                        filteredPeople.add(person);
                    } else if (person.firstname != null && person.firstname.toLowerCase().startsWith(lowerCaseConstraint)) {
                        filteredPeople.add(person);
                    } else if (person.lastname != null && person.lastname.toLowerCase().startsWith(lowerCaseConstraint)) {
                        filteredPeople.add(person);
                    } else if (person.email != null && person.email.toLowerCase().startsWith(lowerCaseConstraint)) {
                        filteredPeople.add(person);
                    }
                }

                // Matches are ordered by display name through the localized-name sort helper
                // before they go into the results.
                ArrayList<Person> sortedFilteredPeople = CollectionExtensionsKt.sortedByLocalizedName(filteredPeople, Person::getDisplayName);

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = sortedFilteredPeople;
                filterResults.count = sortedFilteredPeople.size();
                return filterResults;
            } else {
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence contraint, Filter.FilterResults results) {
            // Results with count 0, from a null constraint or from no match at all, are skipped,
            // so the previously shown rows remain.
            if (results != null && results.count > 0) {
                List<Person> publishPeople = new ArrayList<>((ArrayList<Person>) results.values);
                // clear() and add() change the adapter's own row list, which is the list given to
                // the constructor; allPeople is untouched, so the next pass still searches
                // everyone.
                clear();
                for (Person person : publishPeople) {
                    add(person);
                }

                notifyDataSetChanged();
            }
        }
    };

    public PersonAdapter(Context context, List<Person> people) {
        super(context, LayoutIds.personItem, people);
        // The superclass keeps the given list itself as its rows while allPeople gets a copy, so
        // the two lists can differ once filtering has replaced the rows.
        allPeople = new ArrayList<>(people);
    }

    /**
     * Appends items to the shown rows but replaces allPeople with just these items, e.g. adding 3
     * people to an adapter built with 5 shows 8 rows, yet the filter then searches only those 3.
     */
    @Override
    public void addAll(Collection<? extends Person> items) {
        super.addAll(items);
        allPeople = new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row view is reused when one is passed in; the person row layout is inflated
        // only when convertView is null.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the parent's layout parameters are not applied to
            // the row's root view.
            v = vi.inflate(LayoutIds.personItem, null);
        }
        Person person = getItem(position);

        // A position with no Person returns the view unbound; each child view is looked up and
        // skipped if the layout lacks it.
        if (person != null) {
            TextView nameTV = v.findViewById(ViewIds.personName);
            if (nameTV != null) {
                nameTV.setText(String.valueOf(person.getDisplayName()));
            }

            AvatarView avatarIV = v.findViewById(ViewIds.personAvatar);
            if (avatarIV != null) {
                avatarIV.setupWithPerson(person);
            }
        }

        return v;
    }
}
