/*
 * Holds the text typed into the add-checklist-item row. On a click or the keyboard's Done action,
 * it turns that text into a saved ChecklistItem on the task's first checklist, creating and saving
 * a checklist first when the task has none. The text watcher copies typed text into the stored
 * field, while setTask and setIsChecklistEmpty let the owner refresh state. For a new task both
 * entities are stored with saveWithoutChangeEntry(false) instead of save(). After saving, the task
 * sends an update notification and the listener is asked to make room for the new row.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Task;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import com.quadaro.shared.network.model.Change;

public class TaskDetailAdapterAddChecklistItemViewModel extends ViewModel {

    private String checkListItemText;
    private Context mContext;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    private Task mTask;
    /**
     * Starts as true and changes only through setIsChecklistEmpty.
     */
    private boolean mIsChecklistEmpty;
    /**
     * Decides, for every entity created in onClick, whether saveWithoutChangeEntry(false) or
     * save() is used.
     */
    private boolean mNewTask;

    public TaskDetailAdapterAddChecklistItemViewModel(@Nullable Bundle savedInstanceState, Context context, Task task, boolean isNewTask, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mContext = context;
        mNewTask = isNewTask;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        mIsChecklistEmpty = true;

        setTask(task);
    }

    public void setTask(Task task) {
        mTask = task;
    }

    public void setIsChecklistEmpty(boolean isChecklistEmpty) {
        mIsChecklistEmpty = isChecklistEmpty;
    }

    /**
     * Returns without changes when the text is null or blank, when there is no task, or when the
     * task has no section, because the section's project supplies the projectId of a new
     * checklist.
     */
    public void onClick(View view) {
        if (!isInputDataValid()) {
            return;
        }
        Checklist checklist;

        if (mTask != null) {
            if(mTask.getSection() == null)
                return;
        }
        else
            return;
        // Only the first checklist is used; a null or empty list leads to creating and saving a
        // new one before the item can reference its remote id.
        List<Checklist> checklists = mTask.getChecklists();
        if (checklists != null && checklists.size() != 0) {
            // Use the existing checklist
            checklist = checklists.get(0);
        } else {
            // Create a checklist
            checklist = BaseMeisterModel.createEntity(Checklist.class);
            checklist.projectId = mTask.getSection().getProject().getRemoteId();
            checklist.taskId = mTask.getRemoteId();
            if (mNewTask) {
                checklist.saveWithoutChangeEntry(false);
            } else {
                checklist.save();
            }
        }

        ChecklistItem newCheckList = BaseMeisterModel.createEntity(ChecklistItem.class);
        newCheckList.name = checkListItemText;
        newCheckList.checklistId = checklist.getRemoteId();
        newCheckList.setStatus(ChecklistItem.ChecklistItemStatus.Actionable);
        // The sequence is asked of the task for the chosen checklist before the item is saved.
        newCheckList.sequence = mTask.getNextSequenceOfCheckList(checklist);

        if (mNewTask) {
            newCheckList.saveWithoutChangeEntry(false);
        } else {
            newCheckList.save();
        }
        // Clearing the text after saving means a second Done press without new typing fails
        // isInputDataValid and adds nothing.
        checkListItemText = null;

        notifyPropertyChanged(82);
        mTask.sendChangeNotification(Change.Type.UPDATE, null);
        // The listener receives twice the clicked view's height; a 48px row passes 96.
        mOnTaskEditRequestListener.addChecklist(view.getHeight() * 2);
    }

    @Bindable
    public String getName() {
        return checkListItemText;
    }

    @Bindable
    public CharSequence getHint() {
        String hint = mContext.getString(R.string.Add_Checklist_Item).toUpperCase();
        SpannableString spannableString = new SpannableString(hint);
        // Both spans cover the whole hint, from 0 to its length, so every character uses
        // Roboto-Medium loaded from assets and the font_size_small dimension taken as pixels,
        // because the AbsoluteSizeSpan flag is false.
        spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(mContext.getAssets(), "fonts/Roboto-Medium.ttf")), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_small), false), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setCheckListItemText(String checkListItemText) {
        this.checkListItemText = checkListItemText;
    }

    /**
     * Each call creates a new watcher that only stores the typed text and raises no property
     * change.
     */
    public TextWatcher getTextWatcherName() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String text) {
                setCheckListItemText(text);
            }
        };
    }

    /**
     * For example, null or "   " gives false and " milk " gives true; trim is used only for this
     * check, and the untrimmed text is what gets saved.
     */
    @Bindable
    public boolean isInputDataValid() {
        if (checkListItemText == null) {
            return false;
        } else {
            return !checkListItemText.trim().isEmpty();
        }
    }

    @Bindable
    public boolean isChecklistEmpty() {
        return mIsChecklistEmpty;
    }

    /**
     * Only IME_ACTION_DONE triggers the add, but true is returned for every action, so the editor
     * treats each one as handled.
     */
    public boolean onEditorAction(@NonNull TextView textView, int i, @Nullable KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            onClick(textView);
        }
        return true;
    }

    /**
     * Rounds the float margin to whole pixels, so 12.6 becomes 13, and keeps the other three
     * margins from the current params. The view's layout params must be MarginLayoutParams for the
     * cast to succeed.
     */
    @BindingAdapter("android:layout_marginLeft")
    public static void setMarginLeft(View view, float size) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(Math.round(size), params.topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * Works like setMarginLeft, but for the right margin only.
     */
    @BindingAdapter("android:layout_marginRight")
    public static void setMarginRight(View view, float size) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, Math.round(size), params.bottomMargin);
        view.setLayoutParams(params);
    }
}
