/*
 * Binds use-case interfaces to their implementations for AppScope. PersonRepository is wrapped in
 * CanMemberBeAdmin to serve MemberAdminChecker, and a private factory maps each
 * GetRecentProjects.Type to one of the two injected recent-projects providers. Callers pass a type
 * to the factory's create method and get back an injected instance, not a newly built object.
 */
package com.quadaro.meistertask.di.modules

import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin
import com.quadaro.meistertask.features.project.usecase.MemberAdminChecker
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetAllRecentProjects
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetRecentProjects
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjects
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectsProvider
import com.quadaro.shared.repository.PersonRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import app.registry.AppScope as AppScope2

@Module
@ContributesTo(AppScope2::class)
object UseCaseModule {

    /**
     * Unscoped, so each injection of MemberAdminChecker creates a new CanMemberBeAdmin around the
     * injected repository.
     */
    @Provides
    fun providesCanMemberBeAdmin(personRepository: PersonRepository): MemberAdminChecker {
        return CanMemberBeAdmin(personRepository)
    }

    @Provides
    fun providesRecentProjectsSelector(
        allRecentProjects: GetAllRecentProjects,
        writeableRecentProjects: GetWriteableRecentProjects
    ): RecentProjectsProvider.Factory {
        // Each injection builds a new selector holding the two injected providers.
        return RecentProjectsSelector(
            allRecentProjects = allRecentProjects,
            writeableRecentProjects = writeableRecentProjects
        )
    }

    /**
     * Holds both providers from construction, so create only chooses between them.
     */
    private class RecentProjectsSelector(
        private val allRecentProjects: GetAllRecentProjects,
        private val writeableRecentProjects: GetWriteableRecentProjects,
    ): RecentProjectsProvider.Factory {
        override fun create(type: GetRecentProjects.Type): RecentProjectsProvider {
            // The when is the return value, so it must cover every Type; a new Type value stops
            // this compiling until it gets a branch.
            return when(type) {
                // Returns the held instance itself, so repeated calls with ALL on one factory give
                // the same object.
                GetRecentProjects.Type.ALL -> allRecentProjects
                GetRecentProjects.Type.WRITEABLE -> writeableRecentProjects
            }
        }


    }
}
