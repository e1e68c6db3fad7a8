package com.quadaro.meisterkit

/**
 * Settings of the kit that its environment reads: the defaults its remote config starts from
 * (an XML resource).
 */
object MeisterKitConfig {
    @JvmField val remoteConfigDefaults = R.xml.remote_config_defaults
}
