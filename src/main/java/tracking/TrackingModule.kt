package tracking

import app.tracking.Tracker
import app.tracking.TrackerDelegate
import org.koin.dsl.module

/** Gives the notes part the app's tracker: the process-wide delegate. */
val trackingModule = module {
    single<Tracker> { TrackerDelegate }
}
