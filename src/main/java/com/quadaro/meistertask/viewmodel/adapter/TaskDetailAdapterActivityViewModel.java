/*
 * Backs one activity entry in task detail for Android data binding. It reads texts, like state,
 * icon, person and attachment from an ActivityModel and uses the editable flag from its
 * TaskDetailAdapterViewModel base. Binding adapters load the icon for non-zero types, set the like
 * button frame, and for type 0 fill the extras layout with a selectable, linkified comment. A vote
 * click plays an animation only when liking and calls the listener after the animation ends.
 * Unliking resets the button and calls the listener at once. The model's like state is not changed
 * here.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ActivityModel;
import com.quadaro.meistertask.util.AnimationDrawableWithCallback;
import com.quadaro.meistertask.util.LinkTouchMovementMethod;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;
import com.squareup.picasso.Picasso;

public class TaskDetailAdapterActivityViewModel extends TaskDetailAdapterViewModel {

    public Context mContext;
    public int mIconSize;
    private OnVoteButtonClickListener mOnVoteButtonClickListener;
    private OnActivityItemlickListener mOnActivityItemlickListener;
    private ActivityModel mActivityModel;
    private boolean mShowTaskName;

    public TaskDetailAdapterActivityViewModel(@Nullable Bundle savedInstanceState, ActivityModel activityModel, Context context, OnVoteButtonClickListener onVoteButtonClickListener, OnActivityItemlickListener onActivityItemlickListener, boolean showTaskName) {
        super(savedInstanceState);

        mOnVoteButtonClickListener = onVoteButtonClickListener;
        mOnActivityItemlickListener = onActivityItemlickListener;
        mContext = context;
        mActivityModel = activityModel;
        // The medium avatar dimension is converted to whole pixels once at construction; the
        // Context is kept for building views and drawables later.
        mIconSize = (int) context.getResources().getDimension(R.dimen.avatar_medium);

        mShowTaskName = showTaskName;
    }

    @Bindable
    public boolean isShowTaskName() {
        return mShowTaskName;
    }

    @Bindable
    public String getTaskName() {
        return mActivityModel.getTaskName();
    }

    @Bindable
    public String getTime() { return mActivityModel.getTimeString(); }

    @Override
    @Bindable
    public String getTitle() {
        return mActivityModel.getTitle();
    }

    public void getAvatarId() {
    }

    @Bindable
    public String getLikeCount() {
        // Always a numeric string, including "0"; isShowLikeCount decides whether it is visible.
        return String.valueOf(mActivityModel.getLikeCount());
    }

    @Bindable
    public boolean isShowLikeCount() {
        return mActivityModel.getLikeCount() > 0;
    }

    @Bindable
    public boolean isLikeByUser() {
        return mActivityModel.getLikedByUser();
    }

    @Bindable
    public boolean isWithExtra() {
        return mActivityModel.getFurtherInfo() != null;
    }

    @Bindable
    public boolean isShowLike() {
        // Editable entries always show the like control, even with no likes; other entries show it
        // only when the count is above 0.
        if(mIsEditable) return true;

        return isShowLikeCount();
    }

    public Integer getIcon() {
        return mActivityModel.getIcon();
    }

    public String getAvatarURL() {
        // An empty image URL is treated like a missing one and returned as null.
        return (mActivityModel.personImageUrl != null && !mActivityModel.personImageUrl.isEmpty()) ? mActivityModel.personImageUrl : null;
    }

    public Person getPerson() {
        return mActivityModel.getPerson();
    }

    public int getType() {
        return mActivityModel.getType();
    }

    public Spanned getComment() {

        // A String is wrapped in a SpannableString and a Spanned is returned as is. Anything else,
        // including null, gives empty text.
        if(mActivityModel.getFurtherInfo() instanceof String) {
            String furtherInfo = (String) mActivityModel.getFurtherInfo();
            return new SpannableString(furtherInfo);
        } else if(mActivityModel.getFurtherInfo() instanceof Spanned) {
            Spanned furtherInfo = (Spanned) mActivityModel.getFurtherInfo();
            return furtherInfo;
        } else {
            return new SpannableString("");
        }
    }

    @BindingAdapter({"bind:loadAvatar"})
    public static void setAvatar(ImageView imageView, TaskDetailAdapterActivityViewModel viewModel) {

        if(viewModel.getType() == 0) {
            // type 0 is left untouched here
        } else {
            // Non-zero types load their icon resource through Picasso, or clear the image when the
            // model has no icon, so a recycled view does not keep an old icon.
            Integer icon = viewModel.getIcon();

            if(icon != null) {
                Picasso.get().load(icon).into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    @BindingAdapter({"bind:likeImage"})
    public static void setLikeImage(ImageButton ib, boolean isLikedByuser) {

        // The liked state shows the animation's last frame and the unliked state its first,
        // matching where the vote animation ends and starts.
        if(isLikedByuser) {
            ib.setImageResource(R.drawable.ic_vote_animation_59);
        } else {
            ib.setImageResource(R.drawable.ic_vote_animation_00);
        }
    }

    @BindingAdapter({"bind:setExtras"})
    public static void setExtras(LinearLayout layout, TaskDetailAdapterActivityViewModel viewModel) {
        // Reset on every bind so a recycled layout drops the comment view and background from a
        // previous entry; entries of other types leave the layout empty.
        layout.removeAllViews();
        layout.setBackground(null);

        if(viewModel.getType() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView contentTextView = new TextView(viewModel.mContext);
            contentTextView.setText(viewModel.getComment());
            contentTextView.setLayoutParams(params);
            contentTextView.setTextIsSelectable(true);
            // Web URLs and email addresses become clickable through LinkTouchMovementMethod while
            // the text stays selectable.
            Linkify.addLinks(contentTextView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            contentTextView.setMovementMethod(LinkTouchMovementMethod.Companion.createMovementMethod());
            layout.setBackground(ContextCompat.getDrawable(layout.getContext(), R.drawable.comment_background));

            layout.addView(contentTextView);
        }
    }

    public void onVoteButtonClick(final View sender) {

        // Only ImageButton senders react; any other view is ignored.
        if(sender instanceof ImageButton) {
            final ImageButton imageButton = (ImageButton) sender;

            if(!isLikeByUser()) {

                // disable button to prevent double clicks
                sender.setEnabled(false);

                // The vote animation resource must be an AnimationDrawable for this cast to
                // succeed.
                AnimationDrawable animation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.ic_vote_animation);
                AnimationDrawableWithCallback animationDrawableWithCallback = new AnimationDrawableWithCallback(animation) {
                    // Runs once the frames finish: the button is re-enabled and set to the last
                    // frame, and only then is the listener told, so the callback always follows
                    // the animation.
                    @Override
                    public void onAnimationFinish() {
                        sender.setEnabled(true);

                        imageButton.setImageResource(R.drawable.ic_vote_animation_59);
                        mOnVoteButtonClickListener.onVoteButtonClick(sender, mActivityModel);
                    }
                };

                imageButton.setImageDrawable(animationDrawableWithCallback);
                animationDrawableWithCallback.start();
            } else {
                // Unliking skips the animation: the button jumps to the first frame and the
                // listener is told right away.
                imageButton.setImageResource(R.drawable.ic_vote_animation_00);
                mOnVoteButtonClickListener.onVoteButtonClick(sender, mActivityModel);
            }
        }
    }

    @Bindable
    public boolean isWithAttachment() {
        return mActivityModel.getAttachment() != null;
    }

    @Bindable
    public boolean isShowAvatar() {
        // The avatar shows only when the model has no icon, which complements the icon loading in
        // setAvatar.
        return getIcon() == null;
    }

    @Bindable
    public Attachment getActivityAttachment() {
        return mActivityModel.getAttachment();
    }

    public void onItemClicked(View v) {

        // With no listener the click does nothing.
        if(mOnActivityItemlickListener != null) {
            mOnActivityItemlickListener.onActivityItemClicked(v, mActivityModel);
        }
    }

    public interface OnVoteButtonClickListener {
        public void onVoteButtonClick(View v, ActivityModel activityModel);
    }

    public interface OnActivityItemlickListener {
        public void onActivityItemClicked(View v, ActivityModel activityModel);
    }
}
