/*
 * Experiment event with an empty action; its payload holds the experiment and variation
 * identifiers.
 */
package app.tracking

class ExperimentViewed(experimentId: String, variationId: String) :
    AnalyticsEvent("Experiment Viewed", payload = mapOf("experimentId" to experimentId, "variationId" to variationId))
