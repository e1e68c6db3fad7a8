/*
 * Data-binding model that only keeps the context it was constructed with and exposes no bindable
 * properties.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.databinding.BaseObservable;

public class WebLoginViewModel extends BaseObservable {
    private Context mContext;

    public WebLoginViewModel(Context context) {
        mContext = context;
    }
}
