/*
 * Displays a person's avatar as a circular photo, a built-in default image, or uppercase initials
 * over a placeholder, and always as a square. setupWithPerson converts a Person to an
 * AvatarViewEntity and delegates to setupWithAvatarViewEntity. That method stores the entity and
 * starts an ImageLoader request. The asynchronous callbacks compare the stored entity's person id
 * with the one the request was made for, so a late result for an earlier entity leaves the views
 * alone.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.util.extension.ModelExtensions;
import com.quadaro.meistertask.util.image.ImageCallback;
import com.quadaro.meistertask.util.image.ImageLoader;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity;

import java.util.Locale;

import logging.Logger;

public class AvatarView extends RelativeLayout {
    private View placeholderView;

    private TextView initialsView;

    private ImageView imageView;

    /**
     * The entity currently displayed; it is set to null on a null setup, which makes any pending
     * image callback do nothing.
     */
    private AvatarViewEntity entity;

    public AvatarView(Context context) {
        super(context);
        initViews(context);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.avatarView, this, true);

        initialsView = (TextView) relativeLayout.findViewById(ViewIds.avatarInitials);
        imageView = (ImageView) relativeLayout.findViewById(ViewIds.avatarImage);
        placeholderView = relativeLayout.findViewById(ViewIds.avatarPlaceholder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ensure Avatar view is square.

        int width = getMeasuredWidth();
        // Height is forced to the measured width; for example, a measured 48×60 becomes 48×48.
        setMeasuredDimension(width, width);
    }

    public void setupWithAvatarViewEntity(AvatarViewEntity avatarViewEntity) {
        // A null entity shows the default avatar and clears entity, so results still loading for
        // the previous entity are ignored.
        if (null == avatarViewEntity) {
            entity = null;
            imageView.setImageResource(DrawableResources.defaultAvatar);
            imageView.setVisibility(View.VISIBLE);
            initialsView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            return;
        }

        this.entity = avatarViewEntity;

        imageView.setVisibility(View.VISIBLE);
        initialsView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);

        String url = avatarViewEntity.getThumbnailUrl();
        if (url != null && !url.isEmpty()) {
            // The literal "UNASSIGNED" is treated as a marker, not a URL, and maps to the default
            // avatar without starting a request.
            if (url.equals("UNASSIGNED")) {
                imageView.setImageResource(DrawableResources.defaultAvatar);
                imageView.setVisibility(View.VISIBLE);
                initialsView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
            } else {
                ImageLoader.get().forView(this).loadUrl(url).circleCrop().centerInside().noAnimation()
                        .into(imageView, new ImageCallback() {
                            @Override
                            public void onSuccess(Drawable result) {
                                // Views change only if the current entity still has the same
                                // person id as the entity this request was started for, for
                                // example when the view was not rebound to someone else in the
                                // meantime.
                                if (entity != null
                                        && avatarViewEntity.getPersonId() == entity.getPersonId()) {
                                    imageView.setVisibility(View.VISIBLE);
                                    initialsView.setVisibility(View.GONE);
                                    placeholderView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Exception cause) {
                                Logger.d("AvatarView image not loaded: %s", cause.getMessage());
                                // On failure the initials and placeholder replace the image, under
                                // the same person-id check.
                                if (entity != null
                                        && avatarViewEntity.getPersonId() == entity.getPersonId()) {
                                    imageView.setVisibility(View.GONE);
                                    initialsView.setVisibility(View.VISIBLE);
                                    placeholderView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        } else {
            // With a null or empty URL no request is made and the initials are shown directly.
            imageView.setVisibility(View.GONE);
            initialsView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
        }

        // The initials are set in every non-null case, including the photo case, so they are
        // already in place if the load fails later; they are uppercased with the device's default
        // locale.
        String initials = avatarViewEntity.getInitials().toUpperCase(Locale.getDefault());
        initialsView.setText(initials);
    }

    /**
     * A null person goes through the null branch and shows the default avatar.
     */
    public void setupWithPerson(Person person) {
        if (person != null) {
            setupWithAvatarViewEntity(ModelExtensions.toAvatarViewEntity(person));
        } else {
            setupWithAvatarViewEntity(null);
        }
    }
}
