/*
 * Drives the add-checklist-item row of a task detail list. The text watcher copies typed text into
 * name. onClick, also reached through the keyboard Done action, stores a new item in the checklist
 * that checklistId names, and first creates a default-named checklist when none resolves. A popup
 * menu offers delete, add, rename and a predefined-checklist picker. Add, rename and the picker
 * open dialogs through the host, and their confirm or click callbacks do the writing. The
 * silentSave flag, fixed at construction, picks the WithoutChangeEntry save and delete variants in
 * every write path.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quadaro.meisterkit.dialog.ListDialog;
import com.quadaro.meisterkit.dialog.YesNoDialog;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.subscription.MeisterTaskFeature;
import com.quadaro.meistertask.subscription.SubscriptionManager;
import com.quadaro.meistertask.ui.task.detail.adapter.TaskDetailListener;
import com.quadaro.meistertask.util.extensions.ListExtensions;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.SequencedModel;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import lib.shared.core.checklist.CannedChecklistHelper;
import lib.shared.core.checklist.template.CannedChecklistRepository;
import lib.shared.core.data.FeatureAccess;
import lib.shared.core.ui.text.SimpleTextWatcher;

import java.util.List;

public class TaskDetailAdapterAddChecklistItemViewModel extends BaseViewModel {

    /**
     * Receives every dialog and the scroll request after an item is added.
     */
    private TaskDetailListener host;
    private Task task;
    /**
     * Together with isNew this hides save, delete and rename in the popup and decides canSave.
     */
    private boolean editable;
    private String name;
    /**
     * Null means there is no checklist yet: delete and rename then do nothing and add uses
     * sequence 0.
     */
    private Long checklistId;
    /**
     * Boxed and unboxed by hasChecklistsAccess, so setHasChecklists must run before that method
     * reads it.
     */
    private Boolean hasChecklists;
    private boolean isNew;

    private boolean silentSave;

    // region Bindings

    public static void setEndMargin(View view, float margin) {
        // Binding helper: the view's params must be MarginLayoutParams or the cast throws; the
        // float is rounded to whole pixels, e.g. 7.5 becomes 8, and setting the params again makes
        // the view lay out anew.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd(Math.round(margin));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same as setEndMargin but for the start side.
     */
    public static void setStartMargin(View view, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginStart(Math.round(margin));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each text change overwrites name, so hasName and onClick always see the field's current
     * text.
     */
    public TextWatcher createNameWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                setName(text);
            }
        };
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Whitespace-only text counts as no name, so "   " stops onClick just as null does.
     */
    public boolean hasName() {
        if (name == null) {
            return false;
        } else {
            return !name.trim().isEmpty();
        }
    }

    public boolean hasChecklistsAccess() {
        return hasChecklists;
    }

    /**
     * Refused only for an editable new row without checklist access, e.g. editable=true,
     * isNew=true, hasChecklists=false gives false; if either of the first two is false, true is
     * returned without reading hasChecklists.
     */
    public boolean canSave() {
        return !editable || !isNew || hasChecklistsAccess();
    }

    /**
     * The visibility changes below only ever show the canned entry or hide save, delete and
     * rename, so an editable new row offers none of those three.
     */
    public void showPopupMenu(View view) {
        final Context context = view.getContext();
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_checklist_actions_with_canned);
        if (hasChecklistsAccess()) {
            popup.getMenu().findItem(R.id.action_show_canned_choice).setVisible(true);
        }
        if (editable && isNew) {
            popup.getMenu().findItem(R.id.action_save).setVisible(false);
            popup.getMenu().findItem(R.id.action_delete).setVisible(false);
            popup.getMenu().findItem(R.id.action_rename).setVisible(false);
        }

        // The captured context is reused for the dialogs and upgrade prompts the chosen action
        // opens.
        popup.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(context, menuItem));
        popup.show();
    }
    // endregion

    TaskDetailAdapterAddChecklistItemViewModel(Bundle bundle, Task task, boolean silentSave, TaskDetailListener host) {
        super(bundle);
        this.silentSave = silentSave;
        this.host = host;
        // Rows start editable. isNew starts false, and hasChecklists, checklistId and name stay
        // null until their setters run.
        this.editable = true;
        setTask(task);
    }

    /**
     * Confirm callback of the create dialog. A null or zero-length name falls back to the default
     * checklist name; whitespace is kept as typed, because TextUtils.isEmpty checks only length.
     */
    public void saveChecklistName(Checklist checklist, String name, Context context) {
        if (TextUtils.isEmpty(name)) {
            checklist.name = context.getString(R.string.default_name_for_checklist);
        } else {
            checklist.name = name;
        }

        // The checklist saves here pass true, while the item saves in onClick pass false.
        if (silentSave) {
            checklist.saveWithoutChangeEntry(true);
        } else {
            checklist.save();
        }
    }

    public void setChecklistId(Long checklistId) {
        this.checklistId = checklistId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void onChecklistChosen(List<Checklist> checklists, DialogInterface dialogInterface, int i) {
        // i indexes straight into the list captured when the picker was built, so it must come
        // from that same dialog.
        Checklist cannedChecklist = checklists.get(i);
        CannedChecklistHelper.applyToTask(cannedChecklist, task, silentSave);
    }

    /**
     * Returns false only when an upgrade prompt is shown instead of acting; every other path,
     * unknown ids included, returns true.
     */
    public boolean onMenuItemSelected(Context context, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete: {
                // With no id, or an id that no longer resolves, delete does nothing.
                if (checklistId != null) {
                    Checklist checklist = Checklist.getChecklistById(checklistId);
                    if (checklist != null) {
                        if (silentSave) {
                            checklist.deleteWithoutChangeEntry(true);
                        } else {
                            checklist.delete();
                        }

                    }
                }
                break;
            }

            case R.id.action_save: {
                // With no current checklist the new one gets sequence 0; otherwise it is placed
                // after the current one.
                double nextSequence = 0.0d;
                boolean checklistExists = checklistId != null;
                if (checklistExists) {
                    // A second checklist needs the multiple-checklists feature; without it the
                    // upgrade prompt is shown and nothing is created.
                    if (FeatureAccess.canUseMultipleChecklists()) {
                        List<Checklist> checklists = task.getChecklists();
                        long id = checklistId;
                        // Linear search for the current checklist's index; if it is absent, i ends
                        // at the list size. Example: ids [10, 20, 30] with checklistId 20 stop at
                        // i=1, so the sequence is requested for position 2.
                        int i = 0;
                        while (i < checklists.size()) {
                            if (checklists.get(i).remoteId == id) {
                                break;
                            }
                            i += 1;
                        }
                        nextSequence = SequencedModel.getSequenceForPosition(checklists, i + 1);
                    } else {
                        SubscriptionManager.Companion.presentPro(context, MeisterTaskFeature.MULTIPLE_CHECKLISTS);
                        return false;
                    }
                }

                // The entity is only configured here; the dialog's confirm callback names it and
                // saves it.
                final Checklist checklist = BaseMeisterModel.createEntity(Checklist.class);
                checklist.setProject(task.getSection().getProject());
                checklist.setTask(task);
                checklist.sequence = nextSequence;

                YesNoDialog.Builder builder = new YesNoDialog.Builder();
                builder.setTitle(R.string.add_new_checklist_title);
                builder.setMessage(R.string.add_new_checklist_description);
                builder.setInputText(context.getString(R.string.default_name_for_checklist));

                builder.setPositiveButtonText(context.getString(R.string.action_save));
                // The lambda captures this checklist, so confirming stores the entity prepared
                // above and no other.
                builder.setOnConfirmListener((text, dialogContext) -> saveChecklistName(checklist, text, dialogContext));
                builder.setNegativeButtonText(R.string.action_cancel);
                DialogFragment dialog = builder.build();
                host.showDialog(dialog, "create");
                break;
            }
            case R.id.action_rename: {
                // Rename needs a checklist that still resolves; the dialog opens with its current
                // name, and applyChecklistName stores the result.
                if (checklistId != null) {
                    Checklist checklist = Checklist.getChecklistById(checklistId);
                    if (checklist != null) {

                        YesNoDialog.Builder builder = new YesNoDialog.Builder();
                        builder.setTitle(R.string.rename_checklist_title);
                        builder.setMessage(R.string.rename_checklist_description);
                        builder.setInputText(checklist.name);

                        builder.setPositiveButtonText(context.getString(R.string.action_save));
                        builder.setOnConfirmListener((text, dialogContext) -> applyChecklistName(checklist, text, dialogContext));
                        builder.setNegativeButtonText(R.string.action_cancel);
                        DialogFragment dialog = builder.build();
                        host.showDialog(dialog, "rename");
                    }
                }
                break;
            }
            case R.id.action_show_canned_choice:
                // Adding a predefined checklist to a task that already has one needs the
                // multiple-checklists feature; a task with no checklists skips this check.
                if (!task.getChecklists().isEmpty()) {
                    if (!FeatureAccess.canUseMultipleChecklists()) {
                        SubscriptionManager.Companion.presentPro(context, MeisterTaskFeature.MULTIPLE_CHECKLISTS);
                        return false;
                    }
                }

                ListDialog.Builder dialogBuilder = new ListDialog.Builder();
                // Options come from the task's project, and the click listener captures this same
                // list, so the clicked index maps back to a Checklist.
                List<Checklist> checklists = CannedChecklistRepository.getForProject(task.getProjectID());

                dialogBuilder.setItems(ListExtensions.toArray(kotlin.q.k_2.a((Iterable) checklists,
                        (kotlin.u.c.l_2) cannedChecklist -> ((Checklist) cannedChecklist).name)));
                dialogBuilder.setTitle(R.string.select_checklist);
                dialogBuilder.setOnItemClickListener((dialogInterface, which) -> onChecklistChosen(checklists, dialogInterface, which));
                host.showDialog(dialogBuilder.build(), "predefinedChecklists");
        }

        return true;
    }

    /**
     * Rename callback with the same empty-name fallback and the same choice of save method as
     * saveChecklistName.
     */
    public void applyChecklistName(Checklist checklist, String name, Context context) {
        if (TextUtils.isEmpty(name)) {
            checklist.name = context.getString(R.string.default_name_for_checklist);
        } else {
            checklist.name = name;
        }

        if (silentSave) {
            checklist.saveWithoutChangeEntry(true);
        } else {
            checklist.save();
        }
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public CharSequence createTitleText(Context context) {
        // toUpperCase without arguments uses the default locale.
        String uiHead = context.getString(R.string.task_detail_checklist_title).toUpperCase();
        SpannableString spannableString = new SpannableString(uiHead);

        // Both spans cover the whole text; the size is given in pixels (dip=false), and the
        // exclusive-exclusive flags keep the spans from growing when text is inserted at either
        // end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, uiHead.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.font_size_3), false), 0, uiHead.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setHasChecklists(boolean hasChecklists) {
        this.hasChecklists = hasChecklists;
    }

    public String getName() {
        return name;
    }

    public void onClick(View view) {
        // Each call adds at most one item; a blank name returns before anything is written.
        if (!hasName()) {
            return;
        }

        Checklist checklist = null;
        if (task == null || task.getSection() == null) {
            // We don't have all the required data so we can't save.
            return;
        }

        // An id that resolves to null is treated like no id: a default-named checklist is created
        // and saved first, so item.checklistID below points to a stored checklist.
        if (checklistId != null) {
            checklist = Checklist.getChecklistById(checklistId);
        }
        if (checklist == null) {
            checklist = BaseMeisterModel.createEntity(Checklist.class);
            checklist.setProject(task.getSection().getProject());
            checklist.setTask(task);
            checklist.name = view.getContext().getString(R.string.default_name_for_checklist);

            if (silentSave) {
                checklist.saveWithoutChangeEntry(false);
            } else {
                checklist.save();
            }
        }

        ChecklistItem item = BaseMeisterModel.createEntity(ChecklistItem.class);
        item.name = name;
        item.checklistID = checklist.remoteId;
        item.setStatus(ChecklistItem.ChecklistStatus.Actionable);
        item.sequence = task.getNextSequenceOfCheckList(checklist);

        if (silentSave) {
            item.saveWithoutChangeEntry(false);
        } else {
            item.save();
        }

        // Clearing name readies the row for the next entry; the notification that follows lets
        // bound views pick this up.
        name = null;
        notifyPropertyChanged(82);

        // Checklist counts are recomputed only on normal saves, but the task save notification is
        // sent in both modes.
        if (!silentSave) {
            task.updateChecklistNumbers();
        }
        task.sendSaveNotification("update", null);

        // The host scrolls by twice the clicked view's height, e.g. 96 px for a 48 px row.
        host.scrollDownBy(view.getHeight() * 2);
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits, but every action returns true, so the editor event always counts as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(v);
        }

        return true;
    }
}
