/*
 * Dagger child graph of the AppScope component that exposes the sync engine and is the parent
 * through which activity and fragment subcomponents are created.
 */
package app.di

import app.registry.AppScope
import app.registry.SyncScope
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.squareup.anvil.annotations.ContributesSubcomponent

@ContributesSubcomponent(scope = SyncScope::class, parentScope = AppScope::class)
interface SyncSubcomponent {

    /** Provides the sync engine */
    fun getSyncEngine(): SyncEngine

    /** Expose fragment factory */
    fun fragmentSubcomponentFactory(): FragmentSubcomponent.Factory

    /** For creating sync subcomponent */
    @ContributesSubcomponent.Factory
    fun interface Factory {
        fun create(): SyncSubcomponent
    }

}
