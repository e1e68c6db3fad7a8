package com.quadaro.shared.model

import c8.a_2
import com.quadaro.shared.network.model.Change
import mc.m_2

class ProjectImageTemplate : BaseMeisterModel() {

    @a_2
    var name: String? = null

    @a_2
    var url: String? = null

    /**
     * The Change.ObjectType constant name is used as this model's item type string.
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
            // The completion receives the models list exactly as the query callback delivers it.
            m_2.c()
                .c(ProjectImageTemplate::class.java)
                .q()
                .j { _, models -> completion.invoke(models) }
                .i()
        }
    }
}
