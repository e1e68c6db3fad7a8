/*
 * Binds the show and hide password clicks to a VisibilityListener, reporting true or false, and
 * offers a static helper that sets an ImageView's drawable from a resource id.
 */
package com.quadaro.meisterkit.login;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

public class PasswordVisibilityBinding  extends BaseObservable {

    public interface VisibilityListener {
        public void setPasswordVisible(boolean visible);
    }

    private VisibilityListener listener;

    PasswordVisibilityBinding(VisibilityListener listener) {
        this.listener = listener;
    }

    public static void setToggleIcon(ImageView imageView, int drawableId)
    {
        imageView.setImageResource(drawableId);
    }

    public void onHidePasswordClick(View view) {
        // Each click reports a fixed value rather than toggling the current state.
        listener.setPasswordVisible(false);
    }
    public void onShowPasswordClick(View view) {
        listener.setPasswordVisible(true);
    }
}
