/*
 * Analytics event in category "page" with action "filter-tap" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class PageFilterTapEvent : AnalyticsEvent("page", "filter-tap")
