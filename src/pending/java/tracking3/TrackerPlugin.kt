/*
 * Declares TrackerPlugin as an interface that only extends j_2 and adds no members.
 */
package tracking3

import com.snowplowanalytics.core.tracker.j_2

interface TrackerPlugin : j_2
