/*
 * Contract for a list-content source: an adapter asks it for counts, items, ids, view types and
 * empty-state text, and loadContent reports completion through the nested listener.
 */
package com.quadaro.meistertask.util;

import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;

public interface ITasksViewManager {

    int getCount();

    Object getItemAtPosition(int position);

    long getItemId(int position);

    void loadContent(OnLoadedListener onLoadListener);

    void showAction(BaseHeaderLine message);

    String getEmptyViewTitle();

    String getEmptyViewMessage();

    int getItemViewType(int position);


    interface OnLoadedListener {
        void contentLoaded();
    }
}
