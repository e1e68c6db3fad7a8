/*
 * Backs the bound user profile screen. The bindable getters read the current person, the dashboard
 * backdrop and the login manager's plan flags on each call, so a change shows only when the
 * binding reads them again. Click handlers open plan settings, the help center, the legal pages,
 * the store page, a share chooser and the backdrop picker. The due date reminder dialog passes the
 * picked row back to the activity, and setDueDateTime turns a row index into the stored offset. A
 * gesture detector, attached to the avatar through a binding adapter, starts a sync or offers to
 * send logs, and onDestroy calls its cancelJobs.
 */
package com.quadaro.meistertask.viewmodel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.avast.android.dialogs.iface.IListDialogListener;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meistertask.ArrayResources;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity;
import com.quadaro.meistertask.features.settings.SettingsActivity;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.service.SupportLogWorker;
import com.quadaro.meistertask.sync.engine.SyncEngine;
import com.quadaro.meistertask.util.DueDateNotificationUtil;
import com.quadaro.meistertask.util.ZendeskHelper;
import com.quadaro.meistertask.util.extension.SyncEngineExtensionsKt;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.MeistertaskLoginManager;

import zendesk.support.guide.HelpCenterActivity;

/**
 * The user's profile: name, e-mail, avatar and backdrop, the plan, the due date reminder, help,
 * legal pages, rating and sharing. Several quick taps on the avatar start a full sync, a long press
 * offers sending the logs.
 */
public class UserProfileViewModel extends ViewModel {

    private final AppCompatActivity mActivity;
    /**
     * One detector per view model, handed to the layout through getProfileGestureDetector and
     * stopped in onDestroy.
     */
    private final ProfileGestureDetector mProfileGestureDetector;

    public UserProfileViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity) {
        super(savedInstanceState);
        mActivity = activity;
        mProfileGestureDetector = new ProfileGestureDetector(activity);
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProfileGestureDetector.cancelJobs();
    }

    public Person getCurrentUser() {
        return Person.getCurrentUser();
    }

    @Bindable
    public String getFullName() {
        Person person = getCurrentUser();
        // When there is no current user, the binding receives null instead of a name.
        return person == null ? null : person.getFullName();
    }

    @Bindable
    public String getEmail() {
        Person person = getCurrentUser();
        // Returns null in the same no-user case.
        return person == null ? null : person.email;
    }

    @Bindable
    public Background getBackground() {
        return Background.getDashboardBackground();
    }

    @Bindable
    public boolean isProUser() {
        return MeistertaskLoginManager.INSTANCE.isProUser();
    }

    @Bindable
    public String getProTitle() {
        // Only enterprise users get the enterprise title. All others, pro or basic, share the
        // default title.
        return mActivity.getString(MeistertaskLoginManager.INSTANCE.isEnterpriseUser() ? ResourceIds.planTitleEnterprise : ResourceIds.planTitleDefault);
    }

    @Bindable
    public String getProSubtitle() {
        // The checks run from the highest plan down, so an enterprise user who is also business or
        // pro gets the enterprise text. Only a user with none of the three flags gets the basic
        // text.
        if (MeistertaskLoginManager.INSTANCE.isEnterpriseUser()) {
            return mActivity.getString(ResourceIds.planDescriptionEnterprise);
        } else if (MeistertaskLoginManager.INSTANCE.isBusinessUser()) {
            return mActivity.getString(ResourceIds.planDescriptionBusiness);
        } else if (isProUser()) {
            return mActivity.getString(ResourceIds.planDescriptionPro);
        }
        return mActivity.getString(ResourceIds.planDescriptionBasic);
    }

    @Bindable
    public ProfileGestureDetector getProfileGestureDetector() {
        return mProfileGestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter("secretFullSyncClickListener")
    public static void setOnSecretFullSyncClickListener(View view, ProfileGestureDetector profileGestureDetector) {
        // A null detector clears the touch listener. Returning true consumes every touch, so the
        // view's own click handling never runs while a detector is set.
        view.setOnTouchListener(profileGestureDetector == null ? null : (v, event) -> {
            profileGestureDetector.onTouchEvent(v, event);
            return true;
        });
    }

    // Plan

    public void proPlanClick(View view) {
        // Both plan rows open the same plan settings page.
        SettingsActivity.Companion.startSettings(mActivity, SettingsActivity.SettingsView.PLAN.INSTANCE);
    }

    public void basicPlanClick(View view) {
        SettingsActivity.Companion.startSettings(mActivity, SettingsActivity.SettingsView.PLAN.INSTANCE);
    }

    // Due date reminder: the offsets' titles in the order of the offsets array.

    public void setDueDateReminderTime(View view) {
        // One title resource is formatted three times, with 5, 15 and 30, to make the three middle
        // rows. The eight rows are indexed 0 to 7.
        final CharSequence[] entries = new CharSequence[]{
                mActivity.getString(ResourceIds.resIdLowerU2),
                mActivity.getString(ResourceIds.resIdLowerJ0),
                mActivity.getString(ResourceIds.resIdLowerB6, 5),
                mActivity.getString(ResourceIds.resIdLowerB6, 15),
                mActivity.getString(ResourceIds.resIdLowerB6, 30),
                mActivity.getString(ResourceIds.resIdE2),
                mActivity.getString(ResourceIds.resIdD2),
                mActivity.getString(ResourceIds.resIdF2)};
        // The dialog does not store the choice. It casts the activity to IListDialogListener and
        // passes the row text and index with 0 as the third argument, so the hosting activity has
        // to implement that interface.
        new AlertDialog.Builder(mActivity)
                .setItems(entries, (dialog, which) -> ((IListDialogListener) mActivity).onListItemSelected(entries[which], which, 0))
                .show();
    }

    public void setDueDateTime(int number) {
        // number is the dialog's row index. For example, index 2 reads the third offset string and
        // parses it as a long. An index outside the array, or an entry that is not a number,
        // throws.
        String[] offsets = mActivity.getResources().getStringArray(ArrayResources.dueDateOffsetValues);
        DueDateNotificationUtil.Companion.setNotificationOffset(mActivity, Long.parseLong(offsets[number]));
    }

    // Help, legal pages, rating, sharing, backdrop

    public void startZenDesk(View view) {
        // The identity is refreshed before the configuration is built and the help center is
        // shown.
        ZendeskHelper.INSTANCE.updateIdentity();
        HelpCenterActivity.builder().show(mActivity, ZendeskHelper.INSTANCE.createConfiguration());
    }

    public void onShowTermsAndConditions(View view) {
        // Both legal pages come from string resources and open through openUrl.
        openUrl(mActivity.getString(StringResources.terms_and_conditions_url));
    }

    public void onShowPrivacyPolicy(View view) {
        openUrl(mActivity.getString(StringResources.privacy_policy_url));
    }

    public void onRateThisApp(View view) {
        // Opens the app's store page through whichever app handles that address.
        openUrl("https://play.google.com/store/apps/details?id=com.quadaro.meistertask.native");
    }

    public void onTellYourFriends(View view) {
        // Shares a fixed plain-text message through the system chooser with a fixed chooser title.
        new ShareCompat.IntentBuilder(mActivity)
                .setType("text/plain")
                .setChooserTitle(R.string.share_via)
                .setText(mActivity.getString(R.string.share_appTest))
                .startChooser();
    }

    public void editBackdropImage(View view) {
        BackdropPickerActivity.Launcher.start(mActivity);
    }

    private void openUrl(String url) {
        // The platform picks an app registered for the address, usually a browser.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The settings sheet's profile gestures on this screen's avatar.
     */
    public static class ProfileGestureDetector extends SettingsBottomSheetDialog.ProfileGestureDetector {

        /**
         * The activity that hosts the log dialog and the sync toast.
         */
        private final AppCompatActivity mActivity;

        ProfileGestureDetector(AppCompatActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onSendLogs() {
            // Logs are queued only when the user confirms. Cancel just closes the dialog.
            new AlertDialog.Builder(mActivity)
                    .setMessage(R.string.send_logs_message)
                    .setPositiveButton(R.string.action_send, (dialog, which) -> SupportLogWorker.Companion.enqueue(true))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        @Override
        public void onForceSync() {
            // With no current sync engine, the gesture does nothing and no toast appears.
            SyncEngine syncEngine = SyncEngineExtensionsKt.currentSyncEngine();
            if (syncEngine != null) {
                syncEngine.startSyncAfterLogin();
                Toast.makeText(mActivity, "Initial sync started", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
