package com.quadaro.meistertask.util.extension

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.mvvm.base.BaseViewModelFactory

/**
 * A view model scoped to the host activity; [creator] runs only when the activity holds no
 * instance of [VM] yet.
 */
@MainThread
inline fun <reified VM : BaseViewModel2<*>> Fragment.activityBaseViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline creator: () -> VM,
): Lazy<VM> = createViewModelLazy(
    VM::class,
    ActivityViewModelStoreProvider(this),
    ActivityCreationExtrasProvider(extrasProducer, this),
    { BaseViewModelFactory(creator) },
)
