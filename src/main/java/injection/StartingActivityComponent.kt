package injection

import app.registry.AppScope
import com.quadaro.meistertask.StartingActivity
import com.squareup.anvil.annotations.ContributesTo

/** Injects the launcher; contributed to the app graph, which DIUtils registers. */
@ContributesTo(AppScope::class)
interface StartingActivityComponent {
    fun inject(activity: StartingActivity)
}
