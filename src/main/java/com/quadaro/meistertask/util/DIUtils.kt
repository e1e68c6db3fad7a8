package com.quadaro.meistertask.util

import android.app.Application
import app.di.ActivitySubcomponent
import app.di.AppComponent
import app.di.SyncSubcomponent
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import appcomponent.AppComponentProvider

internal object DIUtils {

    /**
     * This removes all non-AppComponent instances from the [InstanceRegistry]
     */
    fun clearNonAppComponents() {
            // Only AppComponent entries survive, so sync, fragment and activity-level components
            // from an earlier call are dropped.
            InstanceRegistry.instances.removeAll { it !is AppComponent }
    }

    fun initAppComponent(application: Application): AppComponent {
        val appComponent = AppComponentProvider.factory().create(application)
        InstanceRegistry.instances.add(appComponent)

        return appComponent
    }

    /**
     * Creates a new Sync scoped component to replace the current one. In addition, removes all non-AppComponent
     * components from the [InstanceRegistry] before creating the new ones.
     *
     * @return [SyncSubcomponent] instance that can be injected into classes scoped to it.
     */
    fun createComponents(): SyncSubcomponent {
        clearNonAppComponents()

        // initAppComponent must have run first. last() throws NoSuchElementException when no
        // AppComponent is registered, and takes the newest one if there are several.
        val appComponent: AppComponent = InstanceRegistry.instances.filterIsInstance<AppComponent>().last()

        val syncSubcomponent = appComponent.subcomponentFactory().create()

        // These must be added before the lookups below, because those lookups search the registry
        // rather than syncSubcomponent.
        InstanceRegistry.instances.add(syncSubcomponent)
        InstanceRegistry.instances.add(syncSubcomponent.fragmentSubcomponentFactory().create())

        // last() throws if the registry holds no FactoryProvider at this point.
        val activityFactory = InstanceRegistry.instances
            .filterIsInstance<ActivitySubcomponent.FactoryProvider>()
            .last()
            .activityFactory()
        InstanceRegistry.instances.add(activityFactory)

        val fragmentFactory = InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent.FactoryProvider>()
            .last()
            .fragmentSubcomponentFactory()
            .create()

        InstanceRegistry.instances.add(fragmentFactory)

        return syncSubcomponent
    }
}
