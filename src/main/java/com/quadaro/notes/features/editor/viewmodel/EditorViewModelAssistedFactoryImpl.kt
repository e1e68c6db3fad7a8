/*
 * Adapts EditorViewModelFactory to the EditorViewModelImpl.Factory interface, so callers pass one
 * string and get a view model built from the delegate's providers.
 */
package com.quadaro.notes.features.editor.viewmodel

import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class EditorViewModelAssistedFactoryImpl(
    private val delegateFactory: EditorViewModelFactory,
) : EditorViewModelImpl.Factory {
    /**
     * The params string is passed unchanged as the view model's token.
     */
    public override fun create(params: String): EditorViewModelImpl =
        delegateFactory.createViewModel(params)

    public companion object {
        @JvmStatic
        public fun createFactoryProvider(
            delegateFactory: EditorViewModelFactory,
        ): Provider<EditorViewModelImpl.Factory> =
            InstanceFactory.create(EditorViewModelAssistedFactoryImpl(delegateFactory))
    }
}
