/*
 * Feeds person suggestions to an autocomplete field. The full list is kept in mAllPeople and
 * filtered on the filter's worker thread by a case-insensitive prefix match on full name. The
 * matches then replace the adapter's shown list on the UI thread. Each row shows the display name
 * and an avatar, and a chosen suggestion is turned into its full name as text.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonArrayAdapter extends ArrayAdapter<Person> {
    private Context mContext;
    private List<Person> mPeople;
    private List<Person> mAllPeople;
    private List<Person> mSuggestions = new ArrayList<>();

    public PersonArrayAdapter(Context context, List<Person> people) {
        // super and mPeople share the same list, so clear() and add() in publishResults change the
        // list that getView reads. Filtering reads the full copy in mAllPeople.
        super(context, R.layout.adapter_person, people);
        mPeople = people;
        // This copy keeps every person available for filtering after the shown list has been
        // cleared.
        mAllPeople = new ArrayList<>(people);
        mContext = context;
    }

    @Override
    public void addAll(Collection<? extends Person> collection) {
        // People are added to both lists, so they show up now and are also found by later filters.
        mAllPeople.addAll(collection);
        super.addAll(collection);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.adapter_person, null);
        }


        Person person = mPeople.get(position);
        if (person != null) {
            TextView name = (TextView) view.findViewById(R.id.person_name);
            if (name != null)
                name.setText(String.valueOf(person.getDisplayName()));
            AvatarView avatar = (AvatarView) view.findViewById(R.id.person_avatar_view);
            if (avatar != null)
                avatar.setupWithPerson(person);
        }

        return view;
    }

    /**
     * One filter instance is returned by every getFilter call.
     */
    Filter mNameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            // This is the text put into the field when a suggestion is picked.
            return ((Person) resultValue).getFullName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            if (constraint != null) {
                // mSuggestions gets a new list on every call.
                mSuggestions = new ArrayList<>();
                for (Person person : mAllPeople) {

                    // Example: the constraint "an" matches "Anna Berg" but not "Joan Smith",
                    // because only the start of the full name is compared.
                    if (person.getFullName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        mSuggestions.add(person);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mSuggestions;
                filterResults.count = mSuggestions.size();
                return filterResults;

            } else {
                // A null constraint yields empty results, which publishResults ignores.
                return new FilterResults();
            }

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Person> filteredList = (ArrayList<Person>) results.values;
            // Zero matches leave the shown list as it was instead of emptying it.
            if (results != null && results.count > 0) {
                clear();
                for (Person c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return mNameFilter;
    }


}
