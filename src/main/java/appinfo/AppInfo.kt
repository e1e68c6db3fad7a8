package appinfo

/**
 * The app's name, version and build number, set once at start.
 */
object AppInfo {
    var appName: String = ""
        private set
    var appVersion: String = ""
        private set
    var buildNumber: String = ""
        private set

    @JvmStatic
    fun setup(appName: String, appVersion: String, buildNumber: String) {
        this.appName = appName
        this.appVersion = appVersion
        this.buildNumber = buildNumber
    }
}
