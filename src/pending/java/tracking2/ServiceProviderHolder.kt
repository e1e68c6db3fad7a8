/*
 * Keeps an h_2 instance in a public property of an open class.
 */
package tracking2

import com.snowplowanalytics.core.tracker.h_2

open class ServiceProviderHolder(val serviceProvider: h_2)
