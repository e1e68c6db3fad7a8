package com.quadaro.meisterkit

/**
 * Settings of the kit that its environment reads: the defaults its remote config starts from
 * (an XML resource), and the paths its file provider shares.
 */
object MeisterKitConfig {
    @JvmField val remoteConfigDefaults = R.xml.remote_config_defaults
    /** The paths the kit's file provider shares (an XML resource), and the paths its file provider shares. */
    @JvmField val appContext = R.xml.file_paths
}
