/*
 * Shows one task's detail screen as a RecyclerView list whose rows (title, notes, headers,
 * checklist items, attachments, detail fields, toggle, comments, activity, status, labels,
 * assignee, subscribers, time tracking) all come from a TaskDetailViewManager. The manager decides
 * row count, view type, stable id, layout and the item at each position. The adapter turns each
 * layout's data binding into a matching holder and, on bind, gives it a view model built from that
 * item or from the current task. The user's role decides whether rows are editable. The manager
 * calls back into the adapter when content is loaded or a checklist item is dragged, and row view
 * models call back for the toggle, votes and activity clicks.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.quadaro.meistertask.R;
import com.quadaro.sharedUi.view.FocusControlEditText;
import com.quadaro.meistertask.databinding.AdapterDefaultHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailActivityBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddAttachmentItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddCommentBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAssigneeBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAttachmentsBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailDetailBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailLabelsBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailNoteBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailStatusBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailSubscribersBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailTimetrackingBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailTitleBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailToggelBinding;
import com.quadaro.meistertask.model.ActivityModel;
import com.quadaro.meistertask.model.TaskDetailItem;
import com.quadaro.meisterkit.utils.KeyboardUtils;
import com.quadaro.meistertask.util.TaskDetailViewManager;
import com.quadaro.meistertask.viewholders.ActivityBindingHolder;
import com.quadaro.meistertask.viewholders.HeaderHolder;
import com.quadaro.meistertask.viewholders.SimpleLayoutViewHolder;
import com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddChecklistItemViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddCommentViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAssigneeViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAttachmentViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterToggleViewModel;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Task;

import java.util.List;

/**
 * Adapter for the task detail view, which is based on RecyclerView.
 */
public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements
        TaskDetailAdapterToggleViewModel.OnToggleClickListener,
        TaskDetailViewManager.OnLoadedListener,
        TaskDetailViewManager.OnItemMoveListener,
        TaskDetailAdapterActivityViewModel.OnVoteButtonClickListener,
        TaskDetailAdapterActivityViewModel.OnActivityItemlickListener {

    /**
     * One view model is shared by every add-checklist row: it is created on the first bind and
     * reused afterwards, so its checklist-empty flag persists between binds.
     */
    private TaskDetailAdapterAddChecklistItemViewModel mTaskDetailAdapterAddChecklistItemViewModel;
    /**
     * Receives every edit request from the row view models; most rows get this same instance.
     */
    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    /**
     * The single source of row data; every count, type, id and item lookup below is delegated to
     * it.
     */
    private TaskDetailViewManager mTaskDetailViewManager;
    private TaskDetailAdapterTitleViewModel.OnValidTaskListener mOnValidTaskListener;
    /**
     * Outside listener that is told after the adapter has refreshed for new content.
     */
    private TaskDetailViewManager.OnLoadedListener mOnLoadedListener;
    /**
     * When true, the title row grabs focus and opens the keyboard as soon as its holder is
     * created.
     */
    private boolean mNewTask;
    /**
     * May be null until setTask is called; binding then falls back to the admin role, but the
     * status, labels, assignee, subscribers and time tracking rows read it directly.
     */
    private Task mTask;
    private Context mContext;

    public TaskDetailAdapter(Context context, boolean newTask, OnTaskEditRequestListener onTaskEditRequestListener,
                             TaskDetailViewManager.OnLoadedListener onLoadedListener,
                             TaskDetailAdapterTitleViewModel.OnValidTaskListener onValidTaskListener) {

        // The adapter passes itself to the manager twice, so load and item-move notifications come
        // back to contentLoaded and itemMoved here.
        mTaskDetailViewManager = new TaskDetailViewManager(context, this, newTask, this, onTaskEditRequestListener);
        mContext = context;
        mNewTask = newTask;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        mOnLoadedListener = onLoadedListener;
        mOnValidTaskListener = onValidTaskListener;
        // Stable ids let RecyclerView keep holders matched to items across full refreshes, so
        // getItemId must return the same id for the same item.
        this.setHasStableIds(true);
    }

    /**
     * Manually sets the task.
     */
    public void setTask(Task task) {
        // The manager gets the task first so that the rows it builds and the task used while
        // binding refer to the same object.
        mTaskDetailViewManager.setTask(task);
        mTask = task;
    }

    @Override
    public void contentLoaded() {
        // The whole list is refreshed before the outside listener is told, so that listener sees
        // the adapter already updated.
        notifyDataSetChanged();
        mOnLoadedListener.contentLoaded();
    }

    /**
     * Each holder below only keeps the generated binding of its row kind, so onBindViewHolder can
     * tell rows apart with instanceof and attach a view model.
     */
    public class TaskTitleBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailTitleBinding mBinding;

        TaskTitleBindingHolder(AdapterTaskDetailTitleBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class TaskNotesBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailNoteBinding mBinding;

        TaskNotesBindingHolder(AdapterTaskDetailNoteBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class ChecklistItemBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailChecklistItemBinding mBinding;
        /**
         * The watcher added on the last bind, kept so the next bind can remove it before adding a
         * new one.
         */
        private TextWatcher mTextWatcher;

        ChecklistItemBindingHolder(AdapterTaskDetailChecklistItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class AddChecklistItemBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailAddChecklistItemBinding mBinding;

        AddChecklistItemBindingHolder(AdapterTaskDetailAddChecklistItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class AttachmentBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailAttachmentsBinding mBinding;

        AttachmentBindingHolder(AdapterTaskDetailAttachmentsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class AddAttachmentBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailAddAttachmentItemBinding mBinding;

        AddAttachmentBindingHolder(AdapterTaskDetailAddAttachmentItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class DetailsBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailDetailBinding mBinding;

        DetailsBindingHolder(AdapterTaskDetailDetailBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * Marks every binding expression as changed so all of them are evaluated again on the next
         * binding pass; it does nothing if no binding is held.
         */
        public void clearContent() {
            if (mBinding != null) {
                mBinding.invalidateAll();
            }
        }
    }


    public class ToogleBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailToggelBinding mBinding;

        ToogleBindingHolder(AdapterTaskDetailToggelBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class AddCommentBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailAddCommentBinding mBinding;

        AddCommentBindingHolder(AdapterTaskDetailAddCommentBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class StatusBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailStatusBinding mBinding;

        StatusBindingHolder(AdapterTaskDetailStatusBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class LabelsBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailLabelsBinding mBinding;

        LabelsBindingHolder(AdapterTaskDetailLabelsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class PersonBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailAssigneeBinding mBinding;

        PersonBindingHolder(AdapterTaskDetailAssigneeBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class SubscribersBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailSubscribersBinding mBinding;

        SubscribersBindingHolder(AdapterTaskDetailSubscribersBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class TimeTrackingBindingHolder extends RecyclerView.ViewHolder {
        public AdapterTaskDetailTimetrackingBinding mBinding;

        TimeTrackingBindingHolder(AdapterTaskDetailTimetrackingBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * The type comes from the manager, and onCreateViewHolder asks the same manager for the layout
     * of that type.
     */
    @Override
    public int getItemViewType(int position) {
        return mTaskDetailViewManager.getItemViewType(position);
    }

    /**
     * Gives the list to the manager for checklist dragging; each completed move comes back through
     * itemMoved.
     */
    public void setRecyclerViewForDragAndDrop(RecyclerView recyclerView) {
        mTaskDetailViewManager.setChecklistDragAndDrop(recyclerView);
    }

    /**
     * Delegated so that ids match the stable-id mode set in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return mTaskDetailViewManager.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Without a task the role defaults to admin, so every row binds as editable; with a task,
        // rows are editable only for the admin or member role.
        Role.Type roleType = Role.Type.ADMIN.INSTANCE;
        if (mTask != null) {
            roleType = mTask.getRoleType();
        }

        if (holder instanceof TaskTitleBindingHolder) {
            AdapterTaskDetailTitleBinding binding = ((TaskTitleBindingHolder) holder).mBinding;

            // A title holder keeps its view model across binds: the first bind creates it, and
            // later binds only swap in the current task and editability.
            if (binding.getViewModel() == null) {
                TaskDetailAdapterTitleViewModel taskDetailAdapterTitleViewModel = new TaskDetailAdapterTitleViewModel(null, mTask, mOnValidTaskListener);
                taskDetailAdapterTitleViewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
                binding.setViewModel(taskDetailAdapterTitleViewModel);
            } else {
                TaskDetailAdapterTitleViewModel viewModel = binding.getViewModel();
                viewModel.setTask(mTask);
                viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            }
        } else if (holder instanceof TaskNotesBindingHolder) {
            AdapterTaskDetailNoteBinding binding = ((TaskNotesBindingHolder) holder).mBinding;

            if (binding.getViewModel() == null) {
                TaskDetailAdapterNotesViewModel taskDetailAdapterNotesViewModel = new TaskDetailAdapterNotesViewModel(null, mTask);
                taskDetailAdapterNotesViewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
                binding.setViewModel(taskDetailAdapterNotesViewModel);
                // Pending bindings are applied at once on the first bind, so the notes view shows
                // the task before the next frame.
                binding.executePendingBindings();
            } else {
                TaskDetailAdapterNotesViewModel viewModel = binding.getViewModel();
                viewModel.setTask(mTask);
                viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            }

        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            AdapterDefaultHeaderBinding binding = headerHolder.mAdapterHeaderBackdropBinding;

            // Header items are either a SpannableString, kept as styled text, or otherwise cast to
            // String; any other item type would fail the cast.
            if (mTaskDetailViewManager.getItemAtPosition(position) instanceof SpannableString) {
                binding.setViewModel(new DefaultHeaderAdapterViewModel(null, (Spannable) mTaskDetailViewManager.getItemAtPosition(position)));
            } else {
                binding.setViewModel(new DefaultHeaderAdapterViewModel(null, (String) mTaskDetailViewManager.getItemAtPosition(position)));
            }
        } else if (holder instanceof ChecklistItemBindingHolder) {

            // The item at a checklist position must be a ChecklistItem; the manager also reports
            // whether it is the last one.
            ChecklistItem checklistItem = (ChecklistItem) mTaskDetailViewManager.getItemAtPosition(position);
            boolean isLastItem = mTaskDetailViewManager.isLastChecklistItem(position);
            boolean editable = roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE);

            AdapterTaskDetailChecklistItemBinding binding = ((ChecklistItemBindingHolder) holder).mBinding;

            // Listeners
            CheckListFocusListener listener = new CheckListFocusListener(checklistItem, binding);

            // The back listener is set and so replaces any earlier one, and the text watcher
            // replaces the one added on the previous bind.
            binding.etChecklist.setOnEditTextBackClickListener(listener);
            // Removing the previous watcher keeps a reused holder from piling up watchers that
            // point at earlier items; the back listener needs no removal because setting it
            // replaces the old one.
            if (((ChecklistItemBindingHolder) holder).mTextWatcher != null) {
                binding.etChecklist.removeTextChangedListener(((ChecklistItemBindingHolder) holder).mTextWatcher);
            }
            binding.etChecklist.addTextChangedListener(listener);
            ((ChecklistItemBindingHolder) holder).mTextWatcher = listener;

            // The third argument is false only when the user cannot edit and this is the last
            // checklist item; for example, a member on the last item gets true and a non-member
            // viewer gets false.
            TaskDetailAdapterChecklistItemViewModel taskDetailAdapterChecklistItemViewModel
                    = new TaskDetailAdapterChecklistItemViewModel(null, checklistItem, (!editable && isLastItem) ? false : true, mOnTaskEditRequestListener);

            taskDetailAdapterChecklistItemViewModel.setEditable(editable);
            binding.setViewModel(taskDetailAdapterChecklistItemViewModel);
        } else if (holder instanceof AddChecklistItemBindingHolder) {
            AdapterTaskDetailAddChecklistItemBinding binding = ((AddChecklistItemBindingHolder) holder).mBinding;

            if (mTaskDetailAdapterAddChecklistItemViewModel == null) {
                mTaskDetailAdapterAddChecklistItemViewModel = new TaskDetailAdapterAddChecklistItemViewModel(null, mContext, mTask, mTaskDetailViewManager.isNewTask(), mOnTaskEditRequestListener);
            }

            mTaskDetailAdapterAddChecklistItemViewModel.setTask(mTask);
            // The flag is cleared only when the row just above is a checklist item; nothing here
            // sets it back, so once cleared it stays cleared on the shared view model.
            if (mTaskDetailViewManager.getItemAtPosition(position - 1) instanceof ChecklistItem) {
                mTaskDetailAdapterAddChecklistItemViewModel.setIsChecklistEmpty(false);
            }
            binding.setViewModel(mTaskDetailAdapterAddChecklistItemViewModel);
        } else if (holder instanceof AttachmentBindingHolder) {
            AdapterTaskDetailAttachmentsBinding binding = ((AttachmentBindingHolder) holder).mBinding;
            // This row's item is the whole list of attachments, not a single attachment.
            List<Attachment> attachments = (List<Attachment>) mTaskDetailViewManager.getItemAtPosition(position);
            binding.setViewModel(new TaskDetailAdapterAttachmentViewModel(null, attachments, mOnTaskEditRequestListener));
        } else if (holder instanceof AddAttachmentBindingHolder) {
            AdapterTaskDetailAddAttachmentItemBinding binding = ((AddAttachmentBindingHolder) holder).mBinding;
            binding.setViewModel(new TaskDetailAdapterAddAttachmentViewModel(null, mContext, mOnTaskEditRequestListener));
        } else if (holder instanceof DetailsBindingHolder) {
            // Each bind builds a new view model from the row's TaskDetailItem and applies it at
            // once, so a reused holder never shows the previous item's values.
            TaskDetailItem detailItem = (TaskDetailItem) mTaskDetailViewManager.getItemAtPosition(position);

            AdapterTaskDetailDetailBinding binding = ((DetailsBindingHolder) holder).mBinding;

            TaskDetailAdapterDetailViewModel viewModel = new TaskDetailAdapterDetailViewModel(null, detailItem, mContext, mOnTaskEditRequestListener);
            viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            binding.setViewModel(viewModel);
            binding.executePendingBindings();

        } else if (holder instanceof ToogleBindingHolder) {
            AdapterTaskDetailToggelBinding binding = ((ToogleBindingHolder) holder).mBinding;
            // The adapter is the toggle's click listener, so a click reaches openDetails; the
            // current open state comes from the manager.
            binding.setViewModel(new TaskDetailAdapterToggleViewModel(null, this, mTaskDetailViewManager.areDetailsOpen()));
        } else if (holder instanceof AddCommentBindingHolder) {
            AdapterTaskDetailAddCommentBinding binding = ((AddCommentBindingHolder) holder).mBinding;
            binding.setViewModel(new TaskDetailAdapterAddCommentViewModel(mOnTaskEditRequestListener));
        } else if (holder instanceof ActivityBindingHolder) {

            ActivityModel activityModel = (ActivityModel) mTaskDetailViewManager.getItemAtPosition(position);
            AdapterTaskDetailActivityBinding binding = ((ActivityBindingHolder) holder).mBinding;

            // The adapter serves as both the vote and the item click listener for each activity
            // row.
            TaskDetailAdapterActivityViewModel viewModel = new TaskDetailAdapterActivityViewModel(null, activityModel, mContext, this, this, false);
            viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            binding.setViewModel(viewModel);
        } else if (holder instanceof StatusBindingHolder) {
            AdapterTaskDetailStatusBinding binding = ((StatusBindingHolder) holder).mBinding;
            binding.setViewModel(new TaskDetailAdapterStatusViewModel(mTask, mContext, mOnTaskEditRequestListener));
        } else if (holder instanceof LabelsBindingHolder) {
            AdapterTaskDetailLabelsBinding binding = ((LabelsBindingHolder) holder).mBinding;

            // Labels, assignee and subscribers are read from mTask itself, so these rows need
            // setTask to have been called first.
            TaskDetailAdapterLabelsViewModel viewModel = new TaskDetailAdapterLabelsViewModel(null, mTask.getLabels(), mContext, mOnTaskEditRequestListener);
            viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            binding.setViewModel(viewModel);
        } else if (holder instanceof PersonBindingHolder) {
            AdapterTaskDetailAssigneeBinding binding = ((PersonBindingHolder) holder).mBinding;

            TaskDetailAdapterAssigneeViewModel viewModel = new TaskDetailAdapterAssigneeViewModel(null, mTask.getAssignee(), mContext, mOnTaskEditRequestListener);
            viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            binding.setViewModel(viewModel);
        } else if (holder instanceof SubscribersBindingHolder) {
            AdapterTaskDetailSubscribersBinding binding = ((SubscribersBindingHolder) holder).mBinding;

            TaskDetailAdapterSubscribersViewModel viewModel = new TaskDetailAdapterSubscribersViewModel(null, mTask.getSubscribers(), mContext, mOnTaskEditRequestListener);
            viewModel.setEditable(roleType.isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE));
            binding.setViewModel(viewModel);
        } else if (holder instanceof TimeTrackingBindingHolder) {
            AdapterTaskDetailTimetrackingBinding binding = ((TimeTrackingBindingHolder) holder).mBinding;
            binding.setViewModel(new TaskDetailAdapterTimeTrackingViewModel(mTask, mContext, mOnTaskEditRequestListener));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A layout id of 0 from the manager falls back to the spacer layout.
        int resourceId = mTaskDetailViewManager.getViewTypeLayout(viewType);
        if (resourceId == 0) {
            resourceId = R.layout.default_section_spacer;
        }

        // DataBindingUtil.inflate returns null for a layout that is not a data binding layout,
        // such as a plain spacer.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), resourceId, parent, false);

        if (binding == null) {
            // Such layouts are inflated the usual way and wrapped in a holder with no binding,
            // which onBindViewHolder passes over.
            View cell = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
            SimpleLayoutViewHolder simpleLayoutViewHolder = new SimpleLayoutViewHolder(cell);
            return simpleLayoutViewHolder;
        }

        if (binding instanceof AdapterTaskDetailTitleBinding) {

            final AdapterTaskDetailTitleBinding bindingTitle = (AdapterTaskDetailTitleBinding) binding;

            // For a new task the title field gets focus at once, and the keyboard is shown from a
            // posted runnable so it runs after the current message instead of during holder
            // creation.
            if (mNewTask) {
                bindingTitle.taskDetailEtTitle.requestFocus();
                bindingTitle.taskDetailEtTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(null, bindingTitle.taskDetailEtTitle);
                    }
                }, 1);
            }

            TaskTitleBindingHolder taskTitleBindingHolder = new TaskTitleBindingHolder(bindingTitle);
            return taskTitleBindingHolder;

        } else if (binding instanceof AdapterTaskDetailNoteBinding) {

            TaskNotesBindingHolder taskNotesBindingHolder = new TaskNotesBindingHolder((AdapterTaskDetailNoteBinding) binding);
            return taskNotesBindingHolder;

        } else if (binding instanceof AdapterDefaultHeaderBinding) {

            HeaderHolder headerHolder = new HeaderHolder((AdapterDefaultHeaderBinding) binding);
            return headerHolder;

        } else if (binding instanceof AdapterTaskDetailChecklistItemBinding) {
            AdapterTaskDetailChecklistItemBinding bindingChecklistItem = (AdapterTaskDetailChecklistItemBinding) binding;
            // The keyboard shows a Done action, and setRawInputType sets the input class without
            // changing how the field displays its text.
            bindingChecklistItem.etChecklist.setImeOptions(EditorInfo.IME_ACTION_DONE);
            bindingChecklistItem.etChecklist.setRawInputType(InputType.TYPE_CLASS_TEXT);

            ChecklistItemBindingHolder checklistItemBindingHolder = new ChecklistItemBindingHolder(bindingChecklistItem);
            return checklistItemBindingHolder;

        } else if (binding instanceof AdapterTaskDetailAddChecklistItemBinding) {

            AdapterTaskDetailAddChecklistItemBinding bindingAddChecklistItem = (AdapterTaskDetailAddChecklistItemBinding) binding;
            // Same keyboard setup as for a checklist item, applied to the field that adds a new
            // item.
            bindingAddChecklistItem.etTaskAddchecklist.setImeOptions(EditorInfo.IME_ACTION_DONE);
            bindingAddChecklistItem.etTaskAddchecklist.setRawInputType(InputType.TYPE_CLASS_TEXT);

            AddChecklistItemBindingHolder addChecklistItemBindingHolder = new AddChecklistItemBindingHolder(bindingAddChecklistItem);
            return addChecklistItemBindingHolder;

        } else if (binding instanceof AdapterTaskDetailAttachmentsBinding) {

            AttachmentBindingHolder attachmentBindingHolder = new AttachmentBindingHolder((AdapterTaskDetailAttachmentsBinding) binding);
            return attachmentBindingHolder;

        } else if (binding instanceof AdapterTaskDetailAddAttachmentItemBinding) {

            AddAttachmentBindingHolder addAttachmentBindingHolder = new AddAttachmentBindingHolder((AdapterTaskDetailAddAttachmentItemBinding) binding);
            return addAttachmentBindingHolder;

        } else if (binding instanceof AdapterTaskDetailDetailBinding) {

            DetailsBindingHolder detailsBindingHolder = new DetailsBindingHolder((AdapterTaskDetailDetailBinding) binding);
            return detailsBindingHolder;

        } else if (binding instanceof AdapterTaskDetailToggelBinding) {
            ToogleBindingHolder toogleBindingHolder = new ToogleBindingHolder((AdapterTaskDetailToggelBinding) binding);
            return toogleBindingHolder;
        } else if (binding instanceof AdapterTaskDetailAddCommentBinding) {
            AddCommentBindingHolder addCommentBindingHolder = new AddCommentBindingHolder((AdapterTaskDetailAddCommentBinding) binding);
            return addCommentBindingHolder;
        } else if (binding instanceof AdapterTaskDetailActivityBinding) {
            ActivityBindingHolder activityBindingHolder = new ActivityBindingHolder((AdapterTaskDetailActivityBinding) binding);
            return activityBindingHolder;
        } else if (binding instanceof AdapterTaskDetailStatusBinding) {
            StatusBindingHolder statusBindingHolder = new StatusBindingHolder((AdapterTaskDetailStatusBinding) binding);
            return statusBindingHolder;
        } else if (binding instanceof AdapterTaskDetailLabelsBinding) {
            LabelsBindingHolder labelsBindingHolder = new LabelsBindingHolder((AdapterTaskDetailLabelsBinding) binding);
            return labelsBindingHolder;
        } else if (binding instanceof AdapterTaskDetailAssigneeBinding) {
            PersonBindingHolder personBindingHolder = new PersonBindingHolder((AdapterTaskDetailAssigneeBinding) binding);
            return personBindingHolder;
        } else if (binding instanceof AdapterTaskDetailSubscribersBinding) {
            SubscribersBindingHolder subscribersBindingHolder = new SubscribersBindingHolder((AdapterTaskDetailSubscribersBinding) binding);
            return subscribersBindingHolder;
        } else if (binding instanceof AdapterTaskDetailTimetrackingBinding) {
            TimeTrackingBindingHolder timeTrackingBindingHolder = new TimeTrackingBindingHolder((AdapterTaskDetailTimetrackingBinding) binding);
            return timeTrackingBindingHolder;
        }

        return null;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The detail image is cleared both before and after detaching the view model, so the
        // recycled row keeps no image from its previous item.
        if (holder != null && holder instanceof DetailsBindingHolder) {
            DetailsBindingHolder detailsBindingHolder = (DetailsBindingHolder) holder;
            detailsBindingHolder.mBinding.imageView.setImageDrawable(null);
            detailsBindingHolder.mBinding.executePendingBindings();
            detailsBindingHolder.mBinding.setViewModel(null);
            detailsBindingHolder.mBinding.imageView.setImageDrawable(null);
        }

        if (holder != null && holder instanceof AttachmentBindingHolder) {
            AttachmentBindingHolder attachmentBindingHolder = (AttachmentBindingHolder) holder;
            // The attachment view model is told first, then detached, so the binding no longer
            // refers to it while the holder waits for reuse.
            attachmentBindingHolder.mBinding.getViewModel().viewRecycled();
            attachmentBindingHolder.mBinding.setViewModel(null);
        }

        // Called last so the base class still runs after the row-specific cleanup.
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mTaskDetailViewManager.getRowCount();
    }

    /**
     * Runs when the toggle row is clicked: it sets the details state in the manager and reloads,
     * with no notify call here.
     */
    @Override
    public void openDetails(boolean open) {
        mTaskDetailViewManager.showDetails(open);
        mTaskDetailViewManager.reloadTask();
    }

    @Override
    public void itemMoved(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public void onVoteButtonClick(View button, ActivityModel activityModel) {
        // The vote is toggled on the model first; then only its row is refreshed if the manager
        // can find it, otherwise the whole list.
        activityModel.toggleVote();
        Integer itemRow = mTaskDetailViewManager.getIndexOfItem(activityModel);
        if (itemRow != null) {
            notifyItemChanged(itemRow);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityItemClicked(View button, ActivityModel activityModel) {
        // Clicks on activity entries without an attachment URL are ignored; an entry with a URL
        // still needs a non-null attachment.
        if (activityModel.getActivityAttachmentURL() == null) {
            return;
        }

        Attachment attachment = activityModel.getAttachment();

        if (attachment != null) {
            // -1 is passed as the index argument, as this attachment comes from an activity entry
            // and not from the attachment list.
            mOnTaskEditRequestListener.showAttachment(button, attachment, -1);
        }
    }


    /**
     * One instance is made per checklist bind and is set both as the field's back-key listener and
     * as its text watcher; saving happens only when focus is lost, since the text callbacks do
     * nothing.
     */
    private class CheckListFocusListener implements FocusControlEditText.OnEditTextBackClickListener, TextWatcher {
        ChecklistItem mChecklistItem;
        AdapterTaskDetailChecklistItemBinding mAdapterTaskDetailChecklistItemBinding;

        CheckListFocusListener(ChecklistItem checklistItem, AdapterTaskDetailChecklistItemBinding adapterTaskDetailChecklistItemBinding) {
            mChecklistItem = checklistItem;
            mAdapterTaskDetailChecklistItemBinding = adapterTaskDetailChecklistItemBinding;
        }

        @Override
        public void onFocusLost(String currentText) {
            // The manager's focused item is cleared before saving, and the text passed in is what
            // the view model stores for this item.
            mTaskDetailViewManager.setFocusedChecklistItem(null);
            mAdapterTaskDetailChecklistItemBinding.getViewModel().saveChanged(currentText);
        }

        @Override
        public void onFocusGained() {
            // Records which checklist item is being edited, so the manager knows the focused item
            // while the user types.
            mTaskDetailViewManager.setFocusedChecklistItem(mChecklistItem);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
