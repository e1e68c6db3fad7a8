/*
 * Runs the dashboard screen: a pager of dashboard pages with icon-only tabs, an animated header, a
 * bound background image with a blurred copy, the toolbar menu and the "+" add flow. The
 * constructor registers mMessageReceiver with BackdropManager, refreshes shortcuts and widgets,
 * fetches the push token and starts a coroutine licence check that can present a renewal offer;
 * onDestroy unregisters the receiver. onViewsLoaded has to run before setViewPager and setTabBar,
 * because both attach the header as a listener only if it has been found. The background is cached
 * in mBackground until the receiver clears it; loadImage draws it, and ViewPageListener fades the
 * blurred copy as pages scroll. Logout clears app data and returns to login, and new project
 * groups are saved together with a dashboard order entry in one transaction.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.dialog.AnimateableTitleView;
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl;
import com.quadaro.meistertask.subscription.util.SubscriptionPreference;
import com.quadaro.meistertask.util.AppDataCleaner;
import com.quadaro.meistertask.util.ShortcutHelper;
import com.quadaro.shared.util.BackdropManager;
import com.quadaro.meistertask.util.DrawableConverter;
import com.quadaro.meistertask.util.Quotes;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.GradientBackground;
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity;
import com.quadaro.meistertask.view.base.BaseActivity;
import com.quadaro.meistertask.view.SearchActivity;
import com.quadaro.meistertask.view.UserProfileActivity;
import com.quadaro.meistertask.view.adapter.DashboardAdapter;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel;
import com.quadaro.meistertask.widget.NewTaskWidget;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.repository.DashboardOrderRepositoryImplFactory;
import com.quadaro.shared.util.notifications.FirebaseTokenManager;

import imaging.BitmapBlurrer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.mvvm.viewmodel.ViewPagerViewModel;
import com.quadaro.shared.subscription.MeisterTaskFeature;
import com.quadaro.shared.util.licence.LicenceRepository;
import com.quadaro.shared.util.MeistertaskLoginManager;
import com.quadaro.shared.util.TransactionHandler;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardViewModel extends ViewPagerViewModel {

    /**
     * Null until setViewPager runs; addTask then treats the current page as 0.
     */
    ViewPager mViewPager;
    AppCompatActivity mActivity;
    DashboardAdapter mDashboardAdapter;
    /**
     * Found by onViewsLoaded; while it is null, neither the pager nor the tabs get it as a
     * listener.
     */
    AnimateableTitleView mAnimateableTitleView;
    /**
     * Cached result of getBackground; null means the next call reloads it, and the broadcast
     * receiver resets it to null.
     */
    private Background mBackground = null;

    public DashboardViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity) {
        super(savedInstanceState);

        mActivity = activity;

        // The adapter supplies both the pages and, through getIcon, the tab icons used in
        // setTabBar.
        mDashboardAdapter = new DashboardAdapter(activity, activity.getSupportFragmentManager());

        // Matched by the unregister call in onDestroy with the same activity and receiver
        // instance.
        BackdropManager.register(mActivity, mMessageReceiver);
        ShortcutHelper.INSTANCE.updateShortcuts(activity);
        NewTaskWidget.Companion.updateWidgets(mActivity);

        FirebaseTokenManager.get().fetchToken();

        // An expired licence offers renewing its plan.
        final Context context = mActivity.getApplicationContext();
        // The check runs in GlobalScope on the main dispatcher, so it is not cancelled with this
        // screen. The first callback does nothing; the plan callback launches a second main-thread
        // coroutine that presents the renewal offer for that plan on mActivity. The repository
        // gets the application context, while the prompt needs the activity itself.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) ->
                LicenceRepository.Companion.getRepository(context).checkLicence(context, () -> Unit.INSTANCE, plan -> {
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (renewScope, renewContinuation) ->
                            SubscriptionManagerImpl.Companion.getInstance().presentRenew(mActivity, plan, renewContinuation));
                    return Unit.INSTANCE;
                }, continuation));
    }

    /**
     * References the views of the loaded layout.
     */
    public void onViewsLoaded() {

        // Must run before setViewPager and setTabBar, which skip attaching the header while this
        // field is null.
        mAnimateableTitleView = (AnimateableTitleView) mActivity.findViewById(R.id.dashboard_header);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in the constructor.
        BackdropManager.unregister(mActivity, mMessageReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Profile, logout and search are handled here and consume the event; any other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.profile:
                showUserProfile();
                return true;
            case R.id.logout:
                logout();
                return true;
            case R.id.search:
                showSearch();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void logout() {
        // Only shows the confirmation; the logout work is done in onPositiveButtonClicked.
        SimpleDialogFragment
                .createBuilder(mActivity, mActivity.getSupportFragmentManager())
                .setMessage(R.string.Do_you_really_want_to_logout_)
                .setPositiveButtonText(R.string.Yes__logout)
                .setNegativeButtonText(R.string.Cancel)
                .show();
    }

    /**
     * The request code is not checked. App data is cleared with its result ignored, the activity
     * finishes and login starts, and only then are the shortcuts, login state, widgets and trial
     * flag reset.
     */
    public void onPositiveButtonClicked(int requestCode) {
        // Clear Application data
        AppDataCleaner.INSTANCE.clear(mActivity, success -> Unit.INSTANCE);

        // Finish the current activity and start the Login screen
        mActivity.finish();
        BaseActivity.Companion.startLogin(mActivity, null, null);

        ShortcutHelper.INSTANCE.updateShortcuts(mActivity);
        MeistertaskLoginManager.INSTANCE.logout();
        NewTaskWidget.Companion.updateWidgets(mActivity);
        SubscriptionPreference.INSTANCE.resetTrialAlreadyPresented();
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    protected PagerAdapter getAdapter() {
        return mDashboardAdapter;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.mViewPager = pager;
        // Runs only once both the pager and the header exist. The limit keeps up to four pages on
        // each side of the current one alive.
        if (mViewPager != null && mAnimateableTitleView != null) {
            mViewPager.setOffscreenPageLimit(4);

            if (mAnimateableTitleView != null) {
                mViewPager.addOnPageChangeListener(mAnimateableTitleView);
            }
        }

    }

    @Override
    public String getTitle() {
        // The dashboard uses an empty title.
        return "";
    }

    @Override
    protected void setTabBar(ViewPager viewPager) {
        // Without the tab layout in the activity there is nothing to set up.
        TabLayout tabs = (TabLayout) mActivity.findViewById(R.id.sliding_tabs);
        if (tabs == null) {
            return;
        }
        tabs.setupWithViewPager(viewPager);

        // set icons for tabs
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            tab.setText(null);
            tab.setIcon(mDashboardAdapter.getIcon(i));
        }

        if (mAnimateableTitleView != null) {
            tabs.addOnTabSelectedListener(mAnimateableTitleView);
        }
    }

    /**
     * Binding adapter for the "bind:background" attribute. A null background shows the fallback
     * drawable. Otherwise the full-size drawable is fetched through a callback, and both success
     * and failure end in setBackgroundDrawable, failure with the fallback.
     */
    @BindingAdapter("bind:background")
    public static void loadImage(final ImageView imageView, Background background) {
        if (background == null) {
            setBackgroundDrawable(imageView, Background.getFallbackDrawable(imageView.getContext()));
        } else {
            background.getDrawable(imageView.getContext(), Background.DrawableSize.full,
                    new Background.FetchBackgroundCallback() {
                        @Override
                            public void onBackgroundImageLoaded(Drawable drawable) {
                                setBackgroundDrawable(imageView, drawable);
                            }

                            @Override
                            public void onBackgroundImageLoadFail() {
                                setBackgroundDrawable(imageView, Background.getFallbackDrawable(imageView.getContext()));
                            }
                        }
            );
        }
    }

    /**
     * Posting to the view's message queue runs the work on the UI thread even when the fetch
     * callback arrives on another thread.
     */
    private static void setBackgroundDrawable(final ImageView imageView, final Drawable backgroundDrawable) {
        imageView.post(new Runnable() {
            @Override
            public void run() {

                /**
                 * Reduce the image size on Nougat and above.
                 */
                float blurFactor = 1.0f;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    blurFactor = 0.4f;
                }
                // Example: a 1080x1920 view on Nougat or later gives 432x768, and the blur branch
                // scales by 0.4 again, to 172x307. On older versions the plain view gets 1080x1920
                // and the blur source 432x768.
                final int width = (int) (imageView.getWidth() * blurFactor);
                final int height = (int) (imageView.getHeight() * blurFactor);

                // Only the blur image view takes this path: it scales and blurs on a background
                // thread, then sets the bitmap on the UI thread in onPostExecute.
                if (imageView.getId() == R.id.dashboard_iv_background_blur) {
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            Bitmap loadedBitmap = DrawableConverter.drawableToBitmap(backgroundDrawable, (int) (width * 0.4f), (int) (height * 0.4f));
                            // 12: the blurrer's default radius
                            Bitmap blurredBitmap = BitmapBlurrer.INSTANCE.blur(loadedBitmap, 12);
                            return blurredBitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(bitmap);
                        }
                    }.execute();
                } else {
                    // Bitmap drawables are redrawn at the computed size and shown as the image
                    // with the background cleared. Any other drawable, such as a gradient, becomes
                    // the view background with the image cleared, so the view never shows both.
                    if (backgroundDrawable instanceof BitmapDrawable) {
                        Bitmap bitmap = DrawableConverter.drawableToBitmap(backgroundDrawable, width, height);
                        imageView.setImageBitmap(bitmap);
                        imageView.setBackground(null);
                    } else {
                        imageView.setImageDrawable(null);
                        imageView.setBackground(backgroundDrawable);
                    }
                }
            }
        });
    }

    @Bindable
    public Background getBackground() {
        // A cached background is returned without a new lookup.
        if (mBackground != null) {
            return mBackground;
        }

        Background background = Background.getDashboardBackground();

        // A null lookup is not cached, so the next call tries again.
        if (background != null) {
            mBackground = background;
        }

        return background;
    }

    @Bindable
    public float getDimmingViewAlpha() {
        // Gradient backgrounds get 0.3; any other background, including null, gets 0.5.
        Background background = getBackground();

        if (background instanceof GradientBackground) {
            return 0.3f;
        } else {
            return 0.5f;
        }
    }

    /**
     * Fired by BackdropManager for the receiver registered in the constructor.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the cache first makes the next getBackground call load the new dashboard
            // background, then two bound properties are notified by their generated ids.
            mBackground = null;
            notifyPropertyChanged(5);
            notifyPropertyChanged(26);
        }
    };

    public void addTask(View view) {
        // Stays 0 when no pager has been set.
        int currentItem = 0;

        if (mViewPager != null) {
            currentItem = mViewPager.getCurrentItem();
        }

        // Hack to make the "+" bar button context sensitive.
        if (currentItem == 1) {
            // Page index 1 opens the project/group chooser; any other page, or no pager, opens a
            // new task.
            showAddGroupOrProjectDialog();
        } else {
            TaskDetailActivity.startForNewTask(mActivity);
        }
    }

    public void addProject(View view) {
        AddProjectActivity.Launcher.start(mActivity);
    }

    @Override
    public void setViewPagerListener(ViewPager viewPager) {
        // Both image views are required; if either is missing, no scroll listener is added.
        final ImageView imageView = (ImageView) mActivity.findViewById(R.id.dashboard_iv_background);
        final ImageView imageViewBlur = (ImageView) mActivity.findViewById(R.id.dashboard_iv_background_blur);

        if (imageView == null || imageViewBlur == null) {
            return;
        }

        viewPager.addOnPageChangeListener(new ViewPageListener(imageView, imageViewBlur));
    }

    /**
     * Fades the blurred background in and out across the first two pages and hides it on all later
     * ones.
     */
    public class ViewPageListener extends ViewPager.SimpleOnPageChangeListener {
        ImageView mImageView;
        ImageView mImageViewBlur;

        public ViewPageListener(ImageView imageView, ImageView imageViewBlur) {
            mImageView = imageView;
            mImageViewBlur = imageViewBlur;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Records the page index for mPosition before the blur is updated.
            setCurrentPosition(position);

            // Disable blurred image
            if (position > 1) {
                // setVisibility is called only when the state actually changes.
                if (mImageViewBlur.getVisibility() != View.GONE) {
                    mImageViewBlur.setVisibility(View.GONE);
                }
                return;
            }

            // Examples: position 0, offset 0.25 gives alpha 0.25 as page 1 comes in; position 1,
            // offset 0.25 gives 0.75 as it fades toward page 2. Resting on page 1 (offset 0) gives
            // 1.0, and resting on page 0 gives 0.
            float alphaValue = positionOffset;
            if (position == 1) {
                alphaValue = 1.0f - alphaValue;
            }

            mImageViewBlur.setVisibility(View.VISIBLE);
            mImageViewBlur.setAlpha(alphaValue);
        }
    }

    /**
     * Last page index passed to onPageScrolled.
     */
    private int mPosition = 0;

    private void setCurrentPosition(int position) {
        if (mPosition == position) {
            return;
        }

        mPosition = position;
    }

    @Override
    public void setupViewPager(ViewPager viewPager) {
        // Adds nothing to the superclass setup.
        super.setupViewPager(viewPager);
    }

    private void showUserProfile() {
        UserProfileActivity.start(getActivity());
    }

    private void showSearch() {
        SearchActivity.start(getActivity());
    }

    @Bindable
    public NotificationGreetingViewModel getGreetingViewModel() {
        // Each call builds a new greeting view model with a freshly loaded quote list.
        return new NotificationGreetingViewModel(mActivity, new Quotes(mActivity).getQuotes());
    }

    @Bindable
    public String getTime() {
        // Short time style in the device's default locale, taken at the moment the binding reads
        // it.
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return tf.format(new Date());
    }

    private void showAddGroupOrProjectDialog() {

        // The order of these strings fixes the indices 0 and 1 handled in the click switch below.
        String[] strings = new String[]{mActivity.getString(R.string.New_Project), mActivity.getString(R.string.New_Project_Group)};
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setItems(strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 0 starts the add-project screen and 1 opens the group-name dialog; the
                        // negative button only dismisses.
                        switch (which) {
                            case 0:
                                AddProjectActivity.Launcher.start(mActivity);
                                break;
                            case 1:
                                showAddGroupDialog();
                        }
                    }
                })
                .setNegativeButton(R.string.mdtp_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.show();
    }

    private void showAddGroupDialog() {
        // Users without the pro flag get the pro offer for project groups instead of the dialog.
        if (!MeistertaskLoginManager.INSTANCE.isUserPro()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) ->
                    SubscriptionManagerImpl.Companion.getInstance().presentPro(mActivity, null, null, null, MeisterTaskFeature.PROJECT_GROUPS, continuation));
            return;
        }

        // A single-line field with 20dp side margins, wrapped in a FrameLayout so the margins
        // apply inside the dialog.
        final EditText input = new EditText(mActivity);
        input.setSingleLine();
        input.setHint(mActivity.getString(R.string.Project_Group_Title));
        FrameLayout container = new FrameLayout(mActivity);
        FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        params.rightMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        input.setLayoutParams(params);
        container.addView(input);

        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.New_Project_Group)
                .setView(container)
                .setPositiveButton(mActivity.getString(R.string.Create),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The untrimmed text is checked here, but the button is only
                                // enabled for non-blank text and createProjectGroup trims the
                                // name. The property notify with id 77 runs whether or not a group
                                // was created.
                                String groupName = input.getText().toString();
                                if (groupName != null && groupName.length() > 0) {
                                    createProjectGroup(groupName);
                                }
                                notifyPropertyChanged(77);
                            }
                        })
                .setNegativeButton(mActivity.getString(R.string.Cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                .create();

        // Enables Create only when the trimmed text is non-empty; for example, "  " keeps it
        // disabled and " Ops" enables it.
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String text) {
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setEnabled(text.trim().length() > 0);
                }
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard shown while the field has focus.
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        alertDialog.show();

        // AlertDialog creates its buttons on show(), so the button is read afterwards and disabled
        // because the field starts empty.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
    }

    private void createProjectGroup(String title) {
        // The group and its dashboard order entry are added to one transaction and committed
        // together.
        TransactionHandler transactionHandler = new TransactionHandler();

        ProjectGroup projectGroup = BaseMeisterModel.createEntity(ProjectGroup.class);
        projectGroup.setName(title.trim());
        // A new group starts expanded.
        projectGroup.expanded = true;
        transactionHandler.addItem(projectGroup);

        DashboardOrder dashboardOrder = BaseMeisterModel.createEntity(DashboardOrder.class);
        dashboardOrder.setProjectGroup(projectGroup);
        try {
            // runBlocking blocks the calling thread, here the UI thread from the dialog click,
            // until the repository returns the order value for the ProjectGroup type.
            dashboardOrder.sequence = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> DashboardOrderRepositoryImplFactory.create().getOrderValue(DashboardOrder.DashboardOrderType.ProjectGroup, continuation));
        } catch (InterruptedException e) {
            // An interrupted lookup leaves the entry at sequence 0.
        }
        transactionHandler.addItem(dashboardOrder);

        // Persists both entities added above in one commit.
        transactionHandler.commit();
    }

}
