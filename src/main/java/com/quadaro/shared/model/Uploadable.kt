package com.quadaro.shared.model

/**
 * Represents that a model can be uploaded.
 */
interface Uploadable {

    /**
     * An id that can be used by the server to identify this model
     */
    val remoteId: Long

    /**
     * A separate parameter name in network request.
     */
    val parameterName: String

    /**
     * The local url of this instance.
     */
    val fileUrlString: String

    /**
     * Check if this model can be uploaded or not.
     */
    fun readyForUpload(): Boolean

    sealed class Type private constructor(
        val id: Int,
    ) {
        companion object {
            /**
             * Codes are spaced by ten. getFromId, getFromUploadable and toString each switch on
             * these constants, so a new type has to be added to all three.
             */
            const val TYPE_ATTACHMENT = 10
            const val TYPE_PROJECT_BG = 20
            const val TYPE_PROJECT_ICON = 30
            const val TYPE_DASHBOARD_BG = 40

            /**
             * Returns null for any code outside the four constants, so callers reading a stored
             * code must handle an unknown value.
             */
            fun getFromId(id: Int): Type? {
                return when (id) {
                    TYPE_ATTACHMENT -> ATTACHMENT
                    TYPE_PROJECT_BG -> PROJECT_BG
                    TYPE_PROJECT_ICON -> PROJECT_ICON
                    TYPE_DASHBOARD_BG -> DASHBOARD_BG
                    else -> null
                }
            }

            /**
             * Returns the raw code rather than a Type. Any Uploadable other than these four
             * classes throws IllegalArgumentException.
             */
            fun getFromUploadable(uploadable: Uploadable): kotlin.Int {
                return when (uploadable) {
                    is ProjectImage -> TYPE_PROJECT_ICON
                    is DashboardBackground -> TYPE_DASHBOARD_BG
                    is ProjectBackground -> TYPE_PROJECT_BG
                    is Attachment -> TYPE_ATTACHMENT
                    else -> throw IllegalArgumentException("Incorrect class for uploadable")
                }
            }
        }

        data object ATTACHMENT : Type(TYPE_ATTACHMENT)
        data object PROJECT_BG : Type(TYPE_PROJECT_BG)
        data object PROJECT_ICON : Type(TYPE_PROJECT_ICON)
        data object DASHBOARD_BG : Type(TYPE_DASHBOARD_BG)

        /**
         * Switches on id rather than on the object, e.g. PROJECT_ICON (id 30) prints
         * "PROJECT_ICON".
         */
        override fun toString(): String {
            return when (id) {
                TYPE_ATTACHMENT -> "ATTACHMENT"
                TYPE_PROJECT_BG -> "PROJECT_BG"
                TYPE_PROJECT_ICON -> "PROJECT_ICON"
                TYPE_DASHBOARD_BG -> "DASHBOARD_BG"
                else -> "Not recognized type of uploadable with id: $id"
            }
        }
    }

    companion object {
        const val TAG = "Uploadable"
    }
}
