/*
 * Provides a lazily created TaskDetailViewModel scoped to the hosting activity, so fragments of
 * the same activity share one instance. The caller's factory and builder lambdas run only when
 * that store holds no instance yet.
 */
package com.quadaro.meistertask.features.task.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.quadaro.meistertask.features.common.usecase.GetLocalChangesState
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptionsImpl
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel

fun Fragment.taskDetailViewModels(
    assistedFactory: () -> TaskDetailViewModel.Factory,
    builder: () -> TaskDetailViewModel.Builder
): Lazy<TaskDetailViewModel> {
    val factoryProducer = {
        createTaskDetailFactory(assistedFactory, builder)
    }

    // Store and extras come from the activity rather than this fragment, so requireActivity throws
    // if the view model is first read before the fragment is attached.
    return createViewModelLazy(
        viewModelClass = TaskDetailViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { factoryProducer() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
}

private fun createTaskDetailFactory(
    assistedFactory: () -> TaskDetailViewModel.Factory,
    builder: () -> TaskDetailViewModel.Builder
): ViewModelProvider.Factory =
    viewModelFactory {
        initializer {
            // The use cases are constructed here, once per created view model, and passed in with
            // the built configuration.
            assistedFactory().create(
                builder(),
                GetUserRole(),
                SetTaskSection(),
                GetTaskSubscriptionsImpl(),
                GetLocalChangesState()
            )
        }
    }
