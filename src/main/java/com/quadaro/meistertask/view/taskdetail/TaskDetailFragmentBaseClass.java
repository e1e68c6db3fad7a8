package com.quadaro.meistertask.view.taskdetail;

import com.quadaro.shared.mvvm.view.ViewModelFragment;

/**
 * Base class for the fragments of the task detail view, each providing a title.
 */
public abstract class TaskDetailFragmentBaseClass extends ViewModelFragment {

    /**
     * This may return null, as TaskDetailFragment does for existing tasks.
     */
    public abstract String getTitle();
}
