package com.quadaro.meisterkit.utils.remoteconfig

/**
 * Marker interface for remote config implementations.
 */
public interface RemoteConfig2
