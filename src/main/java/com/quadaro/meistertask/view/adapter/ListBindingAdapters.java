/*
 * Data-binding adapters that fill a plain ViewGroup with one inflated child per list item, bind
 * each item into the layout's variable 23 and pass taps on a child to an OnClickListener with that
 * item. setEntries does a full rebuild. For an ObservableList it also attaches a single
 * EntryChangeListener per ViewGroup, tracked under R.id.entryListener, which then patches children
 * in place on changes, inserts, moves and removals. Those patches assume child index equals list
 * index, which holds while only these methods add or remove children.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ListenerUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;

import java.util.List;

public class ListBindingAdapters {
    public static final String TAG = "ListBindingAdapters";

    private ListBindingAdapters() {
    }

    @BindingAdapter({"entries", "layout", "onClick"})
    public static <T> void setEntries(ViewGroup viewGroup, List<T> oldItems, int oldLayoutId, OnClickListener<T> oldClickListener, List<T> items, int layoutId, OnClickListener<T> clickListener) {
        // Same list instance and same layout means nothing to redo, so a change of only the click
        // listener does not rebuild the views.
        if (oldItems == items && oldLayoutId == layoutId) {
            return;
        }

        // The listener is stored on the view itself, so it outlives a single binding call and is
        // reused for the next list.
        EntryChangeListener listener = (EntryChangeListener) ListenerUtil.getListener(viewGroup, R.id.entryListener);

        // Detaches from the previous list so its later changes stop editing this group.
        if (oldItems != items && listener != null && oldItems instanceof ObservableList) {
            ((ObservableList) oldItems).removeOnListChangedCallback(listener);
        }
        if (items == null) {
            viewGroup.removeAllViews();
        } else {
            if (items instanceof ObservableList) {
                if (listener == null) {
                    listener = new EntryChangeListener(viewGroup, layoutId, clickListener);
                    ListenerUtil.trackListener(viewGroup, listener, R.id.entryListener);
                } else {
                    // On reuse only the layout id is updated, and the click listener captured at
                    // creation is kept.
                    listener.setLayoutId(layoutId);
                }
                // Subscribes only to a new list instance, so a layout-only change does not
                // register the same callback twice.
                if (items != oldItems) {
                    ((ObservableList) items).addOnListChangedCallback(listener);
                }
            }
            // A full rebuild happens whether or not the list is observable.
            resetViews(viewGroup, layoutId, items, clickListener);
        }
    }

    /**
     * Inflates without attaching to the parent so the caller picks the index. It still returns the
     * binding when the layout lacks the variable and only logs a warning.
     */
    private static ViewDataBinding bindLayout(
            LayoutInflater inflater, ViewGroup parent,
            int layoutId, Object item) {

        ViewDataBinding view = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // 23 is the binding variable id of 'data'
        if (!view.setVariable(23, item)) {
            Log.w(TAG, "There is no variable 'data' in layout " +
                    parent.getResources().getResourceEntryName(layoutId));
        }

        return view;
    }

    private static void setClickListener(View root, final Object entry, final OnClickListener clickListener) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(entry);
                }
            }
        });
    }

    private static void resetViews(ViewGroup viewGroup, int layoutId, List items, OnClickListener clickListener) {
        viewGroup.removeAllViews();
        // A layout id of 0 leaves the group empty.
        if (layoutId == 0) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater)
                viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are added in list order, so three items give children 0, 1 and 2 matching list
        // positions, which the incremental callbacks rely on.
        for (int i = 0; i < items.size(); i++) {
            final Object entry = items.get(i);
            ViewDataBinding view = bindLayout(inflater, viewGroup, layoutId, entry);
            view.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(entry);
                    }
                }
            });
            viewGroup.addView(view.getRoot());
        }
    }

    private static void startTransition(ViewGroup viewGroup) {
    }

    /**
     * Mirrors ObservableList notifications onto the target group's children, using the layout id
     * and click listener it was given.
     */
    private static class EntryChangeListener extends ObservableList.OnListChangedCallback {
        private final ViewGroup mTarget;
        private int mLayoutId;
        private OnClickListener mClickListener;

        public EntryChangeListener(ViewGroup viewGroup, int layoutId, OnClickListener clickListener) {
            mTarget = viewGroup;
            mLayoutId = layoutId;
            mClickListener = clickListener;
        }

        public void setLayoutId(int layoutId) {
            mLayoutId = layoutId;
        }

        @Override
        public void onChanged(ObservableList observableList) {
            resetViews(mTarget, mLayoutId, observableList, mClickListener);
        }

        @Override
        public void onItemRangeChanged(ObservableList list, int start, int count) {
            // With layout 0 no children were inflated, so there is nothing to patch.
            if (mLayoutId == 0) {
                return;
            }
            LayoutInflater inflater = (LayoutInflater)
                    mTarget.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            startTransition(mTarget);
            // Each changed position gets a freshly inflated view that replaces the old child at
            // the same index.
            for (int i = start, end = start + count; i < end; i++) {
                Object item = list.get(i);
                ViewDataBinding view = bindLayout(inflater, mTarget, mLayoutId, item);
                view.setVariable(23, list.get(i));
                setClickListener(view.getRoot(), item, mClickListener);
                mTarget.removeViewAt(i);
                mTarget.addView(view.getRoot(), i);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList list, int start, int count) {
            if (mLayoutId == 0) {
                return;
            }
            startTransition(mTarget);
            LayoutInflater inflater = (LayoutInflater)
                    mTarget.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Walks backwards and always inserts at start, so order comes out right: start 2,
            // count 3 inserts item 4, then item 3 at index 2 (pushing 4 to 3), then item 2.
            for (int i = start + count - 1; i >= start; i--) {
                Object item = list.get(i);
                ViewDataBinding view = bindLayout(inflater, mTarget, mLayoutId, item);
                setClickListener(view.getRoot(), item, mClickListener);
                mTarget.addView(view.getRoot(), start);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList list, int from, int to, int count) {
            if (mLayoutId == 0) {
                return;
            }
            startTransition(mTarget);
            for (int i = 0; i < count; i++) {
                // Moving toward a lower index takes from+i to to+i. Moving higher, the next block
                // item has shifted down to from, so from 1 to 3 with count 2 turns A B C D E F
                // into A D B C E F.
                int fromIndex = (from > to) ? from + i : from;
                View view = mTarget.getChildAt(fromIndex);
                mTarget.removeViewAt(fromIndex);
                int toIndex = (from > to) ? to + i : to;
                mTarget.addView(view, toIndex);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList list, int start, int count) {
            if (mLayoutId == 0) {
                return;
            }
            startTransition(mTarget);
            for (int i = 0; i < count; i++) {
                // Removes at start each time because later children shift down, so start 1, count
                // 2 drops original children 1 and 2.
                mTarget.removeViewAt(start);
            }
        }
    }

    /**
     * Receives the bound list item, not the tapped view.
     */
    public interface OnClickListener<T> {
        void onClick(T item);
    }
}
