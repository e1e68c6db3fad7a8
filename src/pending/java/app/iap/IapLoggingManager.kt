package app.iap

import android.content.pm.PackageManager
import com.facebook.internal.FeatureManager
import java.util.concurrent.atomic.AtomicBoolean

/** This class is used to manage the logging of IAP related information. */
object IapLoggingManager {
  /**
   * Stays false until enable() is called; logIfEnabled() checks it on every call.
   */
  private val enabled = AtomicBoolean(false)

  /** Enables IAP logging and starts it right away. */
  @JvmStatic
  fun enable() {
    if (z2.a_2.d(IapLoggingManager::class.java)) {
      return
    }
    try {
      // Set before logIfEnabled() runs, so that call does not return without starting a logger.
      enabled.set(true)

      logIfEnabled()
    } catch (e: Throwable) {
      z2.a_2.b(e, IapLoggingManager::class.java)
    }
  }

  /**
   * Starts IAP logging once it is enabled, using the billing library v2 logger when that library
   * and its feature are available, and the other logger otherwise.
   */
  @JvmStatic
  fun logIfEnabled() {
    if (z2.a_2.d(IapLoggingManager::class.java)) {
      return
    }
    try {
      if (enabled.get()) {
        if (isBillingLibraryV2OrLater() &&
            FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
          m2.f_2.d(g2.x_2.l())
        } else {
          m2.a_2.g()
        }
      }
    } catch (e: Throwable) {
      z2.a_2.b(e, IapLoggingManager::class.java)
    }
  }

  private fun isBillingLibraryV2OrLater(): Boolean {
    if (z2.a_2.d(this)) {
      return false
    }
    try {
      try {
        val context = g2.x_2.l()
        val packageManager = context.getPackageManager()
        val appInfo =
            packageManager.getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA)

        val version = appInfo.metaData.getString("com.google.android.play.billingclient.version")
        // "5.2.1" gives major 5, so the result is true. A missing version counts as 1. A
        // non-numeric part makes toInt() throw, and the inner catch turns that into false.
        val major = version?.split(".", limit = 3)?.get(0)?.toInt() ?: 1
        return major >= 2
      } catch (e: Exception) {
        // Missing metadata or an unreadable version counts as an older billing library
      }
    } catch (e: Throwable) {
      z2.a_2.b(e, this)
    }
    return false
  }
}
