/*
 * Dagger factory that supplies a NoteMapper. On every get it fetches a MarkdownParser from its
 * provider and passes it to NoteUserModule.provideNoteParser. Nothing is cached here, so each call
 * yields a new mapper.
 */
package com.quadaro.notes.di.modules

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import notes.mapper.NoteMapper
import markdown.MarkdownParser

public class NoteParserFactory(
    private val markdownParser: Provider<MarkdownParser>,
) : Factory<NoteMapper> {
    public override fun `get`(): NoteMapper = provideNoteParser(markdownParser.get())

    public companion object {
        @JvmStatic
        public fun create(markdownParser: Provider<MarkdownParser>): NoteParserFactory =
                NoteParserFactory(markdownParser)

        public fun provideNoteParser(markdownParser: MarkdownParser): NoteMapper =
                Preconditions.checkNotNull(NoteUserModule.provideNoteParser(markdownParser),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
