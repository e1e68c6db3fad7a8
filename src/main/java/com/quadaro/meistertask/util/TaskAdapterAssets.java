package com.quadaro.meistertask.util;

import android.content.res.Resources;

import com.quadaro.meistertask.R;

/**
 * Helper for providing resources to the TaskAdapter
 */
public class TaskAdapterAssets {

    public int mPadding16;

    public TaskAdapterAssets(Resources res) {
        // getDimension returns pixels as a float, and the cast truncates it.
        mPadding16 = (int) res.getDimension(R.dimen.dimen16dp);
    }
}
