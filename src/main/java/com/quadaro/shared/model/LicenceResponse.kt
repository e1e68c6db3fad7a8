package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The licence the server reports for the logged-in user: which paid licences are active and the
 * plan. A flag the response leaves out counts as not licensed.
 */
class LicenceResponse(
    @Expose @SerializedName("pro") private val pro: Boolean? = null,
    @Expose @SerializedName("business") private val business: Boolean? = null,
    @Expose @SerializedName("enterprise") private val enterprise: Boolean? = null,
    @Expose @SerializedName("edu_pro") private val eduPro: Boolean? = null,
    @Expose @SerializedName("edu_campus") private val eduCampus: Boolean? = null,
    @Expose @SerializedName("plan") val plan: Plan? = null,
) {
    fun isPro(): Boolean = pro == true

    fun isBusiness(): Boolean = business == true

    fun isEnterprise(): Boolean = enterprise == true

    fun isEduPro(): Boolean = eduPro == true

    fun isEduCampus(): Boolean = eduCampus == true

    /** No paid licence is active. */
    fun isBasic(): Boolean = !isPro() && !isBusiness() && !isEnterprise() && !isEduPro() && !isEduCampus()
}
