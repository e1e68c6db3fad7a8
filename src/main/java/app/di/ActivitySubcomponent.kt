/*
 * Builds a Dagger subcomponent that Anvil merges as a child of the SyncScope graph and that fills
 * the injected members of the listed activities. A caller first needs the sync graph, gets Factory
 * through FactoryProvider, calls create with the running Activity, then calls the inject method
 * for that activity's concrete class. Each create call yields a separate graph, so objects scoped
 * to one activity's graph are not shared with another activity.
 */
package app.di

import android.app.Activity
import app.registry.ActivityScope
import app.registry.SyncScope
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.features.common.deeplink.RouterActivity
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity
import com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.home.root.HomeActivity
import com.squareup.anvil.annotations.ContributesSubcomponent
import com.squareup.anvil.annotations.ContributesTo
import dagger.BindsInstance

@ContributesSubcomponent(
    scope = ActivityScope::class,
    parentScope = SyncScope::class
)
interface ActivitySubcomponent {

    /** Provide the activity for field injection */
    @ContributesSubcomponent.Factory
    interface Factory {
        /**
         * The activity passed here is the one instance this graph adds, so any binding that asks
         * for android.app.Activity receives exactly this object.
         */
        fun create(@BindsInstance activity: Activity): ActivitySubcomponent
    }

    /** Injects dependencies into the given activity */
    fun injectCustomFieldTypesActivity(activity: CustomFieldTypesActivity)
    fun injectAutomationsActivity(activity: AutomationsActivity)
    fun injectTaskDetailActivity(activity: TaskDetailActivity)
    fun injectProjectDetailActivity(activity: ProjectDetailActivity)
    fun injectRouterActivity(activity: RouterActivity)
    fun injectDashboardActivity(activity: DashboardActivity)
    fun injectBackdropPickerActivity(activity: BackdropPickerActivity)
    fun injectRecurringTasksActivity(activity: RecurringTasksActivity)
    fun injectHomeActivity(activity: HomeActivity)

    /** Exposes the activity factory for instantiation */
    @ContributesTo(SyncScope::class)
    interface FactoryProvider {
        fun activityFactory(): Factory
    }
}
