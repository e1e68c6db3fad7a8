/*
 * Lists members as one mixed list in which each entry is either a Person or a plain e-mail String.
 * onBindViewHolder picks the MemberViewModel constructor by instanceof and casts anything that is
 * not a Person to String. Taps on a row or on its delete control go to the optional Callback along
 * with the entry object. The adapter does not remove the entry itself; the caller does that
 * through remove. The showDeleteItem flag is fixed at construction and set on each binding when it
 * is created.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterMemberBinding;
import com.quadaro.meistertask.viewmodel.adapter.MemberViewModel;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only Person or String entries, since binding casts every non-Person entry to String.
     */
    private List<Object> mContent = new ArrayList<>();
    private Boolean mShowDeleteItem;
    private Callback mCallback;
    private Context mContext;

    public interface Callback {
        void onMemberSelect(Object emailOrPerson);

        void onMemberDelete(Object emailOrPerson);
    }

    public MemberAdapter(Context context) {
        // No delete control and no callback, so taps on rows do nothing.
        this(context, false, null);
    }

    public MemberAdapter(Context context, Boolean showDeleteItem, Callback callback) {
        mShowDeleteItem = showDeleteItem;
        mCallback = callback;
        mContext = context;
    }

    /**
     * Appends without checking for duplicates, so an entry added twice appears twice.
     */
    public void addPersons(List<Person> persons) {
        mContent.addAll(persons);
        notifyDataSetChanged();
    }

    public void addPerson(Person person) {
        add(person);
    }

    public void addEmail(String email) {
        add(email);
    }

    /**
     * Appends at the end and reports only that slot; for example, a list that grows to 4 entries
     * calls notifyItemInserted(3).
     */
    public void add(Object emailOrPerson) {
        mContent.add(emailOrPerson);
        notifyItemInserted(mContent.size() - 1);
    }

    public void removePerson(Person person) {
        remove(person);
    }

    public void removeEmail(String email) {
        remove(email);
    }

    /**
     * indexOf finds the first equal entry. notifyItemRangeChanged then rebinds the rows after it,
     * which keeps them right because each row's click listeners look up mContent by the position
     * captured when the row was bound.
     */
    public void remove(Object emailOrPerson) {
        int index = mContent.indexOf(emailOrPerson);

        mContent.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, getItemCount());
    }

    public void removeAll() {
        mContent.clear();
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_member, parent, false);

        AdapterMemberBinding btb = (AdapterMemberBinding) viewDataBinding;
        // Set once here, because the flag never changes after construction.
        btb.setShowDeleteItem(mShowDeleteItem);
        return new MemberBindingHolder(btb);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AdapterMemberBinding mBinding = ((MemberBindingHolder) holder).mBinding;
        Object emailOrPerson = mContent.get(position);

        if (emailOrPerson instanceof Person) {
            Person person = (Person) emailOrPerson;

            MemberViewModel viewModel = new MemberViewModel(null, person);
            mBinding.setViewModel(viewModel);
        } else {
            String email = (String) emailOrPerson;

            MemberViewModel viewModel = new MemberViewModel(null, email);
            mBinding.setViewModel(viewModel);
        }

        // The entry is read from mContent at tap time using the bind-time position, so the tap is
        // correct only while rows are rebound after each change.
        mBinding.setOnItemClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onMemberSelect(mContent.get(position));
                }
            }
        });

        mBinding.setOnDeleteItemClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onMemberDelete(mContent.get(position));
                }
            }
        });
    }

    @Override public int getItemCount() {
        return mContent.size();
    }

    public class MemberBindingHolder extends RecyclerView.ViewHolder {
        public AdapterMemberBinding mBinding;

        public MemberBindingHolder(AdapterMemberBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

    }
}
