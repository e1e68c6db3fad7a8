/*
 * Abstract subclass of ViewModelFragment that adds no members or behaviour of its own.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import com.quadaro.shared.mvvm.view.ViewModelFragment;

public abstract class TaskDetailFragmentBaseClass extends ViewModelFragment{
}
