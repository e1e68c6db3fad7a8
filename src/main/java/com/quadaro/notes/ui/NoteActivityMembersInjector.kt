/*
 * Fills the injectable properties of a NoteActivity from seven Dagger providers. injectMembers
 * resolves each provider with get() at the moment it runs and passes the value to a matching
 * static helper in the companion. Each helper only assigns its single argument to one property of
 * the given activity, so a helper can also be called directly to set one property without the
 * others. The injector stores nothing but the providers, so one instance can inject any number of
 * activities.
 */
package com.quadaro.notes.ui

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import com.quadaro.notes.features.editor.viewmodel.EditorViewModelImpl
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModelImpl
import javax.inject.Provider
import subscription.SubscriptionManager

@Suppress("unused")
class NoteActivityMembersInjector(
    private val coreEnvironment: Provider<CoreEnvironment>,
    private val noteViewModelFactory: Provider<NoteViewModelImpl.Factory>,
    private val subscriptionManager: Provider<SubscriptionManager>,
    private val growthBookExperimentationService: Provider<GrowthBookExperimentationService>,
    private val pageListViewModelFactory: Provider<PageListViewModelImpl.Factory>,
    private val discussionListViewModelFactory: Provider<DiscussionsViewModelImpl.Factory>,
    private val editorViewModelFactory: Provider<EditorViewModelImpl.Factory>,
) : dagger.MembersInjector<NoteActivity> {
    /**
     * Calls get() on every provider once per call, so each activity receives whatever its provider
     * yields at that moment, whether shared or fresh. The activity's properties must be writable
     * from this package for the assignments in the helpers to compile.
     */
    override fun injectMembers(instance: NoteActivity) {
        injectCoreEnvironment(instance, coreEnvironment.get())
        injectNoteViewModelFactory(instance, noteViewModelFactory.get())
        injectSubscriptionManager(instance, subscriptionManager.get())
        injectExperimentationService(instance, growthBookExperimentationService.get())
        injectPageListViewModelFactory(instance, pageListViewModelFactory.get())
        injectDiscussionsViewModelFactory(instance, discussionListViewModelFactory.get())
        injectEditorViewModelFactory(instance, editorViewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun injectCoreEnvironment(
            instance: NoteActivity,
            coreEnvironment: CoreEnvironment,
        ) {
            instance.coreEnvironment = coreEnvironment
        }

        @JvmStatic
        fun injectNoteViewModelFactory(
            instance: NoteActivity,
            noteViewModelFactory: NoteViewModelImpl.Factory,
        ) {
            instance.noteViewModelFactory = noteViewModelFactory
        }

        @JvmStatic
        fun injectSubscriptionManager(
            instance: NoteActivity,
            subscriptionManager: SubscriptionManager,
        ) {
            instance.subscriptionManager = subscriptionManager
        }

        @JvmStatic
        fun injectExperimentationService(
            instance: NoteActivity,
            growthBookExperimentationService: GrowthBookExperimentationService,
        ) {
            instance.growthBookExperimentationService = growthBookExperimentationService
        }

        @JvmStatic
        fun injectPageListViewModelFactory(
            instance: NoteActivity,
            pageListViewModelFactory: PageListViewModelImpl.Factory,
        ) {
            instance.pageListViewModelFactory = pageListViewModelFactory
        }

        @JvmStatic
        fun injectDiscussionsViewModelFactory(
            instance: NoteActivity,
            discussionListViewModelFactory: DiscussionsViewModelImpl.Factory,
        ) {
            instance.discussionListViewModelFactory = discussionListViewModelFactory
        }

        @JvmStatic
        fun injectEditorViewModelFactory(
            instance: NoteActivity,
            editorViewModelFactory: EditorViewModelImpl.Factory,
        ) {
            instance.editorViewModelFactory = editorViewModelFactory
        }
    }
}
