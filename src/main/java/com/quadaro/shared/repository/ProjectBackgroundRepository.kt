package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

/**
 * ProjectBackgroundRepository represents the access method for overall project background
 */
interface ProjectBackgroundRepository : EntityRepository<ProjectBackground> {
    override fun createEntity(): ProjectBackground = BaseMeisterModel.createEntity(ProjectBackground::class.java)!!

    /**
     * Find one ProjectBackground by id
     *
     * @param id  of the ProjectBackground
     * @param loadWithInternalId indicates if the id is remote or internal
     * @return the ProjectBackground
     */
    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): ProjectBackground? {
        // Default shared by every implementor. loadWithInternalId picks whether id is treated as
        // the internal or the remote id.
        return queryModel(ProjectBackground::class.java, id, loadWithInternalId).await()
    }
}
