package app.di

import android.app.Application
import com.quadaro.meistertask.Meistertask
import com.squareup.anvil.annotations.MergeComponent
import dagger.BindsInstance
import dagger.Component
import app.registry.AppScope

/**
 * Merges every module and interface contributed to AppScope, including the SyncSubcomponent
 * factory, into this root graph.
 */
@MergeComponent(
    scope = AppScope::class
)
interface AppComponent {

    /** Injects dependencies into the application */
    fun injectMeistertask(application: Meistertask)

    /** Provide sync subcomponent factory */
    fun subcomponentFactory(): SyncSubcomponent.Factory

    /** For creating the application graph */
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
