/*
 * Drives a screen that creates or edits a board section: a name, notes, a colour and an icon
 * indicator, with the icons shown in a five-column grid. One constructor starts a new section with
 * default values, and the other loads an existing section by id and subscribes to its change
 * notifications. Name and notes are copied into the Section object on every keystroke through text
 * watchers, colour comes from the picker callback, and the icon comes back from
 * SectionIconActivity. Nothing is persisted until the save menu item is chosen with a non-empty
 * name, or delete is confirmed in the dialog.
 */
package com.quadaro.meistertask.viewmodel;

import com.quadaro.meistertask.util.extension.SectionExtensionsKt;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.ColorPickerView;
import com.quadaro.meistertask.util.VarColumnGridLayoutManager;
import com.quadaro.meistertask.view.SectionIconActivity;
import com.quadaro.meistertask.view.adapter.IconAdapter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Section;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import timber.log.Timber;

/**
 * Acts as the colour-picker listener, the positive-button listener of the delete dialog and a
 * model-change listener, so its callbacks come from several sources but all mutate the same
 * mSection.
 */
public class EditSectionViewModel extends BaseRecyclerViewViewModel implements ColorPickerView.OnColorChangeListener, IPositiveButtonDialogListener, ModelChangeNotifier.ChangeListener {

    AppCompatActivity mActivity;
    Section mSection;
    IconAdapter mIconAdapter;
    /**
     * True only when the first constructor built an unsaved Section; bound through isNewSection().
     */
    boolean mIsNewSection;

    String mTilte = null;

    /**
     * For a new section; sets indicator 0 and the default colour hex before the adapter is built,
     * so the grid draws with those defaults.
     */
    public EditSectionViewModel(@Nullable Bundle extras, AppCompatActivity activity, Section section) {
        super(extras);
        mActivity = activity;
        mSection = section;
        mSection.indicator = 0;
        mSection.colorHex = "d93651";
        mIconAdapter = new IconAdapter(mActivity, mSection);
        mTilte = activity.getResources().getString(R.string.Add_Section);
        mIsNewSection = true;
    }

    /**
     * For an existing section; registers for updates on this section's class and remote id, which
     * onDestroy removes again.
     */
    public EditSectionViewModel(@Nullable Bundle extras, AppCompatActivity activity, long sectionId) {
        super(extras);
        mActivity = activity;
        mSection = BaseMeisterModel.findModelWithId(Section.class, sectionId);

        mIconAdapter = new IconAdapter(mActivity, mSection);
        mActivity.getResources();
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, mSection.getClass(), mSection.getRemoteId());
        mIsNewSection = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode and resultCode are not checked; a null indicator means no icon was returned,
        // and the section is left unchanged.
        Integer indicator = SectionIconActivity.getIndictor(data);
        if (indicator != null) {
            mSection.indicator = indicator;
            mIconAdapter.setSection(mSection);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mSection.getClass(), mSection.getRemoteId());
    }

    /**
     * @return boolean true if the current section is a new section
     */
    @Bindable
    public boolean isNewSection() {
        return mIsNewSection;
    }

    @Override
    public String getTitle() {
        return mTilte;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mIconAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new VarColumnGridLayoutManager(mActivity, 5);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.edit_section, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.save_section) {
            // An empty or null name returns false without saving, so the screen stays open.
            if(StringUtils.isNotNullOrEmpty(mSection.name)) {
                Timber.d(mSection.toString());
                mSection.save();
                mActivity.finish();
                return true;
            }
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    public void openIcons(View view) {
        SectionIconActivity.start(mActivity, mSection.indicator, SectionExtensionsKt.colorValue(mSection));
    }

    @Bindable
    public String getName() {
        return mSection.name;
    }

    @Bindable
    public int getColor() {
        return SectionExtensionsKt.colorValue(mSection);
    }

    public void setName(String name) {
        name = name.trim().replace("\n", " ");
        mSection.name = name;
    }

    @Bindable
    public String getNotes() {
        return mSection.notes;
    }

    public void setNotes(String notes) {
        notes = notes.trim();
        mSection.notes = notes;
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    public TextWatcher getTextWatcherName() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String text) {
                setName(text);
            }
        };
    }

    public TextWatcher getTextWatcherNotes() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String text) {
                setNotes(text);
            }
        };
    }

    /**
     * Keeps the existing left, top and bottom compound drawables (indices 0, 1, 3) and puts only
     * the vector icon at index 2, the right slot.
     */
    @BindingAdapter({"android:drawableRight"})
    public static void setDrawableRight(TextView textView, int resourceId) {
        VectorDrawableCompat icon = VectorDrawableCompat.create(textView.getResources(), resourceId, textView.getContext().getTheme());

        Drawable[] drawables = textView.getCompoundDrawables();

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3]);
    }

    @Bindable
    public ColorPickerView.OnColorChangeListener getOnColorChangeListener() {
        return this;
    }


    /**
     * The position is set from a posted Runnable rather than immediately, so it runs later on the
     * view's UI thread, after the current binding call has returned.
     */
    @BindingAdapter({"bind:selectedColor"})
    public static void setCurrentColor(final ColorPickerView colorPickerView, final int color) {

        colorPickerView.post(new Runnable() {
            @Override
            public void run() {
                colorPickerView.setPosWithColor(color);
            }
        });

    }

    @BindingAdapter({"bind:setListener"})
    public static void setColorListener(ColorPickerView colorPickerView, ColorPickerView.OnColorChangeListener listener) {
        colorPickerView.setOnColorChangeListener(listener);
    }

    /**
     * Updates the icon tint, then stores the colour resource's string as the hex. A 9-character
     * string keeps characters 3 to 8, e.g. "#ffa1b2c3" becomes "a1b2c3"; strings of any other
     * length are stored unchanged.
     */
    @Override
    public void colorChanged(int colorResource, int color) {
        mIconAdapter.setColor(color);

        String name = mActivity.getResources().getString(colorResource);

        if (name != null && name.length() == 9) {
            name = name.substring(3, 9);
        }

        mSection.colorHex = name;

        Timber.d("color changed %s", name);
    }

    public void deleteSection(View view) {
        SimpleDialogFragment.createBuilder(mActivity, mActivity.getSupportFragmentManager()).setTitle(R.string.Delete_Section).setMessage(R.string.Do_you_really_want_to_delete_this_section_).setPositiveButtonText(R.string.Yes__delete_section)
            .setNegativeButtonText(R.string.Cancel).show();
    }

    /**
     * Runs when the delete dialog is confirmed; requestCode is ignored, so any positive button
     * handled here deletes the section and closes the screen.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        mSection.delete();
        mActivity.finish();
    }

    @Override
    public void onInsert(Class modelClass, long modelId) {
    }

    @Override
    public void onDelete(Class modelClass, long modelId) {

    }

    @Override
    public void onUpdate(Class modelClass, long modelId) {
        loadSection(modelId);
    }

    /**
     * Asynchronously re-reads the section and swaps in the fresh instance for the adapter and all
     * bindings; a null result, meaning no row was found, keeps the current object.
     */
    private void loadSection(long id) {
        BaseMeisterModel.findModelWithId(Section.class, id, new QueryTransaction.QueryResultSingleCallback<Section>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Section section) {

                if (section != null) {
                    mSection = section;
                    mIconAdapter.setSection(mSection);
                    notifyPropertyChanged(0); //update everything
                }
            }
        });
    }
}
