/*
 * Supplies the plan settings screen with an icon, title and description chosen from the login
 * manager's user flags, and with store lookups. The getters check enterprise, then business, then
 * pro, so a user who matches several flags gets the first match. Strings come from the injected
 * resource provider. Store calls go to the current environment's coordinator. The binding adapter
 * lets layouts set an icon from a resource id.
 */
package com.quadaro.meistertask.features.settings.plan

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.resources.ResourceProvider
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.MeistertaskLoginManager

class SettingsPlanViewModel(
    private val resourceProvider: ResourceProvider
) : BaseViewModel2<BaseMeisterModel>() {
    /**
     * This is read from MKEnvironment.current on each access rather than stored, so it follows the
     * environment in use at call time.
     */
    private val storeCoordinator: StoreCoordinator
        get() = MKEnvironment.current.storeCoordinator

    fun getPlanIconResId(): Int = if (MeistertaskLoginManager.isEnterpriseUser()) {
        DrawableResources.planIconEnterprise
    } else if (MeistertaskLoginManager.isBusinessUser()) {
        DrawableResources.planIconBusiness
    } else if (MeistertaskLoginManager.isProUser()) {
        DrawableResources.planIconPro
    } else {
        DrawableResources.planIconBasic
    }

    /**
     * Only enterprise users get a distinct title; business, pro and basic users share the default.
     */
    fun getPlanTitle(): String = if (MeistertaskLoginManager.isEnterpriseUser()) {
        resourceProvider.getString(ResourceIds.planTitleEnterprise)
    } else {
        resourceProvider.getString(ResourceIds.planTitleDefault)
    }

    fun getPlanDescription(): String = if (MeistertaskLoginManager.isEnterpriseUser()) {
        resourceProvider.getString(ResourceIds.planDescriptionEnterprise)
    } else if (MeistertaskLoginManager.isBusinessUser()) {
        resourceProvider.getString(ResourceIds.planDescriptionBusiness)
    } else if (MeistertaskLoginManager.isProUser()) {
        resourceProvider.getString(ResourceIds.planDescriptionPro)
    } else {
        resourceProvider.getString(ResourceIds.planDescriptionBasic)
    }

    /**
     * This depends only on the pro and enterprise flags; the business flag is not consulted.
     */
    fun isBasicPlan() = !MeistertaskLoginManager.isProUser() && !MeistertaskLoginManager.isEnterpriseUser()

    /**
     * Counts a trial as a plan, unlike isBasicPlan.
     */
    fun hasAnyPlan() = MeistertaskLoginManager.isTrialUser() || MeistertaskLoginManager.isProUser() ||
        MeistertaskLoginManager.isBusinessUser() || MeistertaskLoginManager.isEnterpriseUser()

    /**
     * These use the subscription checks, not the user-type flags the getters use; the fragment
     * gates its upgrade offers on these two.
     */
    fun isBusiness() = MeistertaskLoginManager.hasBusinessSubscription()

    fun isPro() = MeistertaskLoginManager.hasProSubscription()

    /**
     * A null result means no Google Play product id, and the fragment then opens the support page.
     */
    suspend fun fetchSubscriptionId(): String? = storeCoordinator.getGooglePlayPurchaseProductId()

    fun getSubscriptionUrl(packageName: String, productId: String): String =
        storeCoordinator.buildSubscriptionsUrl(packageName, productId)

    companion object {
        @BindingAdapter("planIcon")
        @JvmStatic
        fun bindPlanIcon(imageView: ImageView, resId: Int) {
            imageView.setImageResource(resId)
        }
    }
}
