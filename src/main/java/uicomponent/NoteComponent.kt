/*
 * Declares one injection entry point per notes screen, a factory that builds the component, and an
 * interface that exposes that factory.
 */
package uicomponent

import com.quadaro.notes.features.discussions.discussionList.DiscussionsBottomSheetDialogFragment
import com.quadaro.notes.features.note.list.NoteListFragment
import com.quadaro.notes.ui.NoteActivity

/**
 * Injects the notes screens; a sync component hands out its factory.
 */
interface NoteComponent {

    fun injectDiscussionsBottomSheetDialogFragment(fragment: DiscussionsBottomSheetDialogFragment)

    fun injectNoteListFragment(fragment: NoteListFragment)

    fun injectNoteActivity(activity: NoteActivity)

    /**
     * Being a fun interface, it can be given as a lambda that returns a NoteComponent.
     */
    fun interface Factory {
        fun create(): NoteComponent
    }

    interface FactoryProvider {
        fun noteComponentFactory(): Factory
    }
}
