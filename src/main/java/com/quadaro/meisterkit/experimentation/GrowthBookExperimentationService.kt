package com.quadaro.meisterkit.experimentation

import android.os.Build
import app.tracking.ExperimentViewed
import app.tracking.TrackableEvent
import com.google.gson.Gson
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import com.sdk.growthbook.network.NetworkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A service implementation that integrates with GrowthBook for experimentation.
 *
 * @param clientKey The GrowthBook client key.
 * @param hostUrl The URL of the GrowthBook instance.
 * @param encryptionKey An optional encryption key for data encryption. You can specify an encryption key if needed.
 * @param attributes Additional attributes to be associated with the experiment. You can provide additional attributes as a map if necessary.
 * @param networkDispatcher Optionally pass in a custom NetworkDispatcher; null falls back to GBNetworkDispatcherOkHttp
 * @param coroutineDispatcher You need to pass in a CoroutineDispatcher. For production use Dispatchers.IO for tests Dispatchers.Unconfined
 * @param autoInit  Set to false to defer initialization until you call initialize() yourself. By default this is set TRUE
 * @param onError Receives the errors reported by the service. Make sure to rethrow any CancellationError
 */
class GrowthBookExperimentationService internal constructor(
    clientKey: String,
    hostUrl: String,
    encryptionKey: String?,
    attributes: Map<String, Any>,
    networkDispatcher: NetworkDispatcher? = GBNetworkDispatcherOkHttp(),
    coroutineDispatcher: CoroutineDispatcher,
    autoInit: Boolean = true,
    private val onError: (Exception) -> Unit
) : ExperimentationService {

    private companion object {

        /**
         * A map containing device attributes. The keys are strings that specify the attribute name,
         * and the values represent the corresponding values.
         */
        private val deviceAttributes: Map<String, Any> = mapOf(
            // Add common device attributes
            "device_platform" to "android",
            "device_type" to Build.MODEL
        )
    }

    /**
     * Always uses the OkHttp dispatcher and initializes immediately.
     */
    @Suppress("TooManyFunctions")
    constructor(
        clientKey: String,
        hostUrl: String,
        encryptionKey: String?,
        attributes: Map<String, Any>,
        coroutineDispatcher: CoroutineDispatcher,
        onError: (Exception) -> Unit
    ) : this(
        clientKey,
        hostUrl,
        encryptionKey,
        attributes,
        GBNetworkDispatcherOkHttp(),
        coroutineDispatcher,
        true,
        onError
    )

    private val job = SupervisorJob()

    private val scope = CoroutineScope(job + coroutineDispatcher)

    private val sdkBuilder: GBSDKBuilder
    /**
     * Stays unset until initialize() runs. With autoInit false, calling getString, getBoolean or
     * setAttributes before initialize() throws UninitializedPropertyAccessException.
     */
    private lateinit var instance: GrowthBookSDK

    /**
     * Event for the experimentation.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents

    /**
     * Gson instance to serialize/deserialize objects.
     */
    @Suppress("UnusedPrivateMember")
    private val gson: Gson by lazy {
        Gson()
    }

    init {
        val defaultAttributes = mergeWithDefaults(attributes)

        sdkBuilder =
            GBSDKBuilder(
                clientKey,
                hostUrl,
                networkDispatcher = networkDispatcher ?: GBNetworkDispatcherOkHttp(),
                attributes = defaultAttributes,
                encryptionKey = encryptionKey,
                trackingCallback = ::trackExperimentViewedEvent
            ).setRefreshHandler { success, error ->
                error?.let {
                    onError.invoke(Exception("GrowthBook RefreshHandler threw an error: $error"))
                }
                if (success) {
                    // The emit is launched so the SDK callback never waits on collectors. With no
                    // active collector, the event is dropped.
                    scope.launch {
                        mutableEvents.emit(CacheRefreshed)
                    }
                }
            }

        // This must follow the sdkBuilder assignment. The job, scope and mutableEvents fields are
        // declared above this init block, so they already exist if the SDK callbacks fire during
        // initialization.
        if (autoInit) {
            initialize()
        }
    }

    private fun getFeatureValue(feature: FeatureKey): Any? {
        // This call sits outside the try, so anything it throws reaches the caller instead of
        // onError.
        val featureValue = instance.feature(feature.key)
        return try {
            // An unknown feature yields null even if the SDK supplies a value, so getters return
            // their default.
            featureValue.value?.takeIf { featureValue.source != GBFeatureSource.unknownFeature }
        } catch (e: Exception) {
            onError.invoke(e)
            null
        }
    }

    /**
     * Merges the provided attributes with the default device attributes.
     *
     * This function starts with a map of default device attributes and then merges the provided attributes,
     * giving precedence to the provided attributes in case of key conflicts.
     *
     * @param attributes A map of attributes to merge with the default device attributes.
     * @return A map containing the merged attributes.
     */
    private fun mergeWithDefaults(attributes: Map<String, Any>): MutableMap<String, Any> {
        // Works on a copy, so the caller's map is never mutated. Keys the caller supplies win over
        // device attributes with the same name.
        val mergedAttributes = attributes.toMutableMap()

        // Add device attributes only if they are not already present in the custom attributes
        deviceAttributes.forEach { (key, value) ->
            mergedAttributes.putIfAbsent(key, value)
        }

        return mergedAttributes
    }

    /**
     * Handles the tracking of experiment view events.
     *
     * This function emits an `ExperimentDidEvaluate` event to the `mutableEvents` flow
     * asynchronously within a coroutine scope. It also tracks the experiment view event
     * by using TrackableEvent with the provided experiment and experimentResult information.
     *
     * @param experiment The experiment for which the view event is being tracked.
     * @param experimentResult The result of the experiment that has been viewed.
     */
    private fun trackExperimentViewedEvent(
        experiment: GBExperiment,
        experimentResult: GBExperimentResult
    ) {
        scope.launch {
            mutableEvents.emit(
                ExperimentDidEvaluate(
                    experimentId = experiment.key,
                    variationId = experimentResult.key
                )
            )
        }
        // Runs right away, without waiting for the launched emit above.
        TrackableEvent.track(ExperimentViewed(experiment.key, experimentResult.key))
    }

    override fun setAttributes(attributes: Map<String, Any>) {
        // Device defaults are merged again on every call, so they stay present even when the
        // caller passes an empty map.
        val mergedAttributes = mergeWithDefaults(attributes)
        instance.setAttributes(mergedAttributes)

        scope.launch {
            // Collectors receive the merged map, including device attributes.
            mutableEvents.emit(AttributesChanged(mergedAttributes))
        }
    }

    /**
     * A value of any other type, such as a number, falls back to the default.
     */
    fun getString(feature: FeatureKey, default: String): String =
        (getFeatureValue(feature) as? String) ?: default

    fun getBoolean(feature: FeatureKey, defaultValue: Boolean): Boolean =
        (getFeatureValue(feature) as? Boolean) ?: defaultValue

    /**
     * Each call replaces the instance with a new one built from sdkBuilder, which holds the
     * constructor attributes. Attributes set earlier through setAttributes are not reapplied.
     */
    fun initialize() {
        instance = sdkBuilder.initialize()
    }
}
