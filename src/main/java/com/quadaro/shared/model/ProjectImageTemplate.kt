/*
 * Gson-serialisable model for a project image template with a name and url, read from the DBFlow
 * database; the companion's getAll queries every stored row asynchronously and passes the
 * resulting list to the callback.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite

class ProjectImageTemplate : BaseMeisterModel() {

    /**
     * Mapped to the JSON key id through BigIntTypeAdapter; stays -1 until a value is parsed or
     * assigned.
     */
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @Expose
    var name: String? = null

    @Expose
    var url: String? = null

    /**
     * Reports this model's type as the name of the matching Change.ObjectType constant.
     */
    override val itemType: String get() {
        return Change.ObjectType.ProjectImageTemplate.name
    }

    companion object {
        /**
         * Asynchronously fetches all ProjectImageTemplates.
         *
         * Calls the completion with a `List<ProjectImageTemplate>`.
         */
        fun getAll(completion: (List<ProjectImageTemplate>) -> Unit) {
            SQLite.select()
                .from(ProjectImageTemplate::class.java)
                .async()
                .queryListResultCallback { _, models -> completion.invoke(models) }
                .execute()
        }
    }
}
