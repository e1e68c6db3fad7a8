/*
 * Declares a Koin module of lazily created singletons for discussions, note members, comment
 * parsing and preferences. Each get() is resolved by the inferred constructor parameter type when
 * the singleton is first requested, so every dependency must be registered in some loaded module.
 * Bindings let callers obtain implementations through their interfaces.
 */
package com.quadaro.meisternote.discussion

import app.fetch.DataFetcher
import com.quadaro.meisternote.discussion.repository.DiscussionMapper
import com.quadaro.meisternote.discussion.repository.NoteCommentParser
import com.quadaro.meisternote.discussion.repository.NoteDiscussionRepositoryImpl
import com.quadaro.meisternote.person.repository.NoteMemberMapper
import com.quadaro.meisternote.person.repository.NoteMemberRepositoryImpl
import com.quadaro.meisternote.preference.repository.PreferenceRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import person.PersonRepository

private val discussionModule = module {
    // The six arguments are matched by type, not position; an unregistered type fails at first
    // resolution.
    single<NoteDiscussionRepositoryImpl> {
        NoteDiscussionRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    } bind DiscussionRepository::class

    single<DiscussionMapper> {
        DiscussionMapper(
            get(),
        )
    }

    // Also resolvable as PersonRepository, so requests for that interface receive this instance.
    single<NoteMemberRepositoryImpl> {
        NoteMemberRepositoryImpl(
            get(),
            get(),
            get(),
        )
    } bind PersonRepository::class

    single<NoteMemberMapper> {
        NoteMemberMapper()
    }

    single<NoteCommentParser> {
        NoteCommentParser(
            get(),
        )
    }

    // Bound to DataFetcher, so requests for DataFetcher return this preference repository.
    single<PreferenceRepositoryImpl> {
        PreferenceRepositoryImpl(
            get(),
        )
    } bind DataFetcher::class
}

fun getDiscussionModule(): Module = discussionModule
