/*
 * Lets the user choose an icon for a section and returns the choice to the caller. start sends the
 * current indicator and colour and opens the screen for a result with a fixed request code.
 * createViewModel builds the SectionIconListViewModel from those extras. Leaving through the back
 * key or the home button puts the view model's indicator into a RESULT_OK intent, which
 * getIndictor reads on the calling side.
 */
package com.quadaro.meistertask.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivitySectionIconBinding;
import com.quadaro.meistertask.viewmodel.SectionIconListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class SectionIconActivity extends BaseViewActivity
{
    /**
     * Key for the indicator sent back; KEY_ICON carries the starting indicator in.
     */
    private final static String KEY_INDICATOR = "com.quadaro.shared.EditSection.KEY_INDICATOR";
    private final static String KEY_ICON = "com.quadaro.shared.EditSection.KEY_ICON";
    private final static String KEY_COLOR = "com.quadaro.shared.EditSection.KEY_COLOR";
    /**
     * The caller receives this code in onActivityResult when the screen closes.
     */
    private static final int REQUEST_CODE = 2344;
    SectionIconListViewModel mSectionIconListViewModel;

    public static void start(Activity activity, int indicator, int color)
    {
        Intent intent = new Intent(activity, SectionIconActivity.class);
        intent.putExtra(KEY_ICON, indicator);
        intent.putExtra(KEY_COLOR, color);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Nullable
    public static Integer getIndictor(Intent intent)
    {
        if (intent == null)
        {
            return null;
        }

        // Returning null for a missing key lets the caller tell "no result" apart from a chosen
        // indicator.
        if (!intent.hasExtra(KEY_INDICATOR))
        {
            return null;
        }

        return intent.getIntExtra(KEY_INDICATOR, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_section);

        ActivitySectionIconBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_section_icon);
        binding.setViewModel(mSectionIconListViewModel);
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // Intent detail
        Intent intent = getIntent();
        // Without the extras, the indicator defaults to 1 and the colour to -1.
        int indicator = intent.getIntExtra(KEY_ICON, 1);
        int color = intent.getIntExtra(KEY_COLOR, -1);
        mSectionIconListViewModel = new SectionIconListViewModel(savedInstanceState, this, indicator, color);
        return mSectionIconListViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow goes through onBackPressed so that it returns the same result as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // The result must be set before super.onBackPressed finishes the activity. If the view
        // model was never created, no result is set.
        if (mSectionIconListViewModel != null)
        {
            Intent intentData = new Intent();
            intentData.putExtra(KEY_INDICATOR, mSectionIconListViewModel.getIndicator());
            setResult(Activity.RESULT_OK, intentData);
        }
        super.onBackPressed();
    }
}
