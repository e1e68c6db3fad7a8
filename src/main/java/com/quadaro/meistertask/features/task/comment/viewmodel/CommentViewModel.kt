package com.quadaro.meistertask.features.task.comment.viewmodel

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import comment.suggestion.CommentQuote
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.SuggestionViewProvider
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Comment
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.extensions.queryModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.CommentUpdateEvent

/**
 * Loads one comment. In reply mode it does not expose the comment; it turns it into a quote held
 * in editedComment for a new reply.
 */
class CommentViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted commentId: Long,
    @Assisted private val isCommentReply: Boolean,
    private val commentRepository: CommentRepository,
    private val personRepository: PersonRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel2<Comment>(savedInstanceState, commentId, true),
    ModelChangeNotifier.ChangeListener {

    private var attachmentsById: LongSparseArray<Attachment>? = null

    fun getAttachmentTag(attachmentId: Long): Spannable {
        // The task attachments cache is checked first, then the stored model. If neither has the
        // id, an empty span is returned.
        val attachment =
            attachmentsById?.get(attachmentId) ?: queryModel(Attachment::class.java, attachmentId, true).querySingle()
                ?: return SpannableString("")

        return SpannableString(
            MeisterTagsParser.formatAttachment(attachmentId, attachment.name ?: resourceProvider.getString(ResourceIds.resIdP5))
        )
    }

    /**
     * ## Result
     * Parsed text of the comment taken from `mainModel`, together with its quote
     */
    private val mutableParsedText = MutableLiveData<Pair<Spannable, CommentQuote?>>()
    val parsedText: LiveData<Pair<Spannable, CommentQuote?>> = mutableParsedText

    private val mutableHasAttachments = MutableLiveData(false)
    val taskHasAttachments: LiveData<Boolean> = mutableHasAttachments

    /**
     * Remove the quote from the currently being edited comment and sets null
     */
    fun clearEditedComment() {
        editedComment = null
    }

    /**
     * ## Comment edit
     * Function to edit the comment and save the changed model. Calls the `onCommentEdited` function
     * so that we can further handle the UI in the fragment
     */
    fun editComment(commentText: String, onCommentEdited: () -> Unit) {
        // mainModel is checked again inside the coroutine, because it may change before the block
        // runs.
        mainModel ?: return

        runInViewModelScope {
            // Prepare the new mainModel `text` field
            val text = if (editedComment != null) appendQuoteIfNeeded(commentText) else commentText

            /**
             * ## Save the model
             * We want the `formattedText` to be overwritten so that we get the parsed raw value
             */
            mainModel?.apply {
                this.text = text
                formattedText = null
                updatedAt = DateHelper.now()
                save()

                CommentUpdateEvent().track()
            }

            // The callback is moved to the main thread so the fragment can update views.
            withContext(Dispatchers.Main) { onCommentEdited.invoke() }
        }
    }

    fun createMentionHelper(): SuggestionViewProvider {
        return SuggestionViewProvider()
    }

    fun toTagText(mentionsEditable: MentionsEditable): String {
        return MeisterTagsParser.parseComment(mentionsEditable)
    }

    /**
     * ## Edited comment
     * Filled when editing an existing comment or creating a reply to an existing comment
     */
    var editedComment: CommentQuote? = null
        set(value) {
            field = value
            notifyPropertyChanged(177)
        }

    /**
     * Appends the current QuoteCommment to the `commentText`
     * Returns `commentText` concatenated with the quote string
     */
    fun appendQuoteIfNeeded(commentText: String): String {
        val c = editedComment

        // Trimmed even when there is no quote.
        c ?: return commentText.trim()

        // The tag follows the trimmed text with no separator: "  ok " becomes "ok<quote tag>".
        return commentText.trim() + formatQuote(
            quote = c.originalQuote,
            quoteCommentId = c.quoteCommentId,
            quoteAuthorId = c.quoteAuthorId
        )
    }

    fun renderMarkdown(text: String?): CharSequence? {
        return text?.let {
            MarkdownParser.renderMarkdown(it)
        }
    }

    private fun formatQuote(
        quoteCommentId: Long,
        quoteAuthorId: Long,
        quote: String
    ): String =
        MeisterTag.QUOTE.buildTag(quoteCommentId, quoteAuthorId, quote)

    fun setAttachments(taskAttachments: List<Attachment>) {
        // Keyed by remoteId. With duplicate ids, the last attachment put wins.
        val attchmentsByTmpRemoteId = LongSparseArray<Attachment>(taskAttachments.size)

        taskAttachments.forEach { attachment ->
            attchmentsByTmpRemoteId.put(attachment.remoteId, attachment)
        }

        attachmentsById = attchmentsByTmpRemoteId
        mutableHasAttachments.value = taskAttachments.isNotEmpty()
    }

    private suspend fun unParseComment(comment: String?, parseQuote: Boolean = true): Pair<Spannable, CommentQuote?> = withContext(Dispatchers.Default) {
        // A null comment returns early, so editedComment is left unchanged in this case only.
        if (comment == null) return@withContext Pair(SpannableString(""), null)

        var commentText = comment
        var commentQuote: CommentQuote? = null

        val pattern = MeisterTag.QUOTE.pattern

        if (pattern.containsMatchIn(commentText) && parseQuote) {
            // Groups are read from the first quote tag only: 1 is the quoted comment id, 2 the
            // author id, 3 the quote text. The replace below removes every quote tag. toLong
            // throws NumberFormatException on a non-numeric group.
            val matchResults = pattern.find(commentText)?.groupValues

            val quote = matchResults?.get(3)
            val quoteCommentId = matchResults?.get(1)?.toLong() ?: -1L
            val authorId = matchResults?.get(2)?.toLong() ?: -1L

            // An id of -1 from a missing group finds no person and falls back to the Q5 string.
            val name = personRepository.loadById(authorId)?.displayName ?: resourceProvider.getString(ResourceIds.resIdQ5)
            val quoteViewText = resourceProvider.getFormattedString(ResourceIds.resIdI0, name)

            commentText = pattern.replace(commentText, "")

            if (matchResults != null && quote != null) {
                // The nested call runs before the assignment below, so its reset of editedComment
                // to null is overwritten by this quote.
                commentQuote = CommentQuote(MarkdownParser.toCharSequence(unParseComment(quote, false).first.toString()), quoteViewText, quote, quoteCommentId, authorId)
            }
        }
        // Every non-null call overwrites editedComment. A call with parseQuote = false always sets
        // it to null, so callers that want a quote must assign it after calling this.
        editedComment = commentQuote

        return@withContext Pair(SpannableString(MeisterTagsParser.renderMentions(commentText)), editedComment)
    }

    override suspend fun loadMainModel() {
        // -1 means there is no comment to load.
        if (mainModelId == -1L) return

        if (isCommentReply) {
            /**
             * When we replying on reply of the comment, we need to strip Quote (existing reply) and place it in the QuoteView (QuoteCommentView).
             * The rest of the text will go into the EditText
             */
            withContext(Dispatchers.Default) {
                commentRepository.loadById(mainModelId, false)?.let { mainModel ->

                    val author = personRepository.loadById(mainModel.personID)
                    // Without a loaded author, editedComment is not set and no quote is shown.
                    author ?: return@withContext

                    var quoteText: CharSequence? = MarkdownParser.toCharSequence(unParseComment(mainModel.text, false).first.toString())
                    var mainModelText = mainModel.text ?: ""

                    // Check if modelText contains another quote and strip it
                    val quotePattern = MeisterTag.QUOTE.pattern

                    while (quoteText != null && quotePattern.containsMatchIn(quoteText)) {
                        MarkdownParser.toCharSequence(unParseComment(quoteText.toString(), true).first.toString())?.let {
                            quoteText = it
                        }
                    }

                    /**
                     * If the `mainModel.text` contains a quote tag, we want to parse it, strip it and place it in the quote view.
                     * The parsed text with the rest of the stuff has to be placed in the EditText
                     */
                    if (quotePattern.containsMatchIn(mainModelText)) {
                        // The first tag's author and text are kept. All tags are removed and the
                        // quote is re-added as plain lines: text "Hi" plus a tag becomes
                        // "Hi\n<header with mention tag>\n<quote text>".
                        val matchResults = quotePattern.find(mainModelText)?.groupValues

                        val originalQuote = matchResults?.get(3)
                        val quoteAuthorId = matchResults?.get(2)?.toLong() ?: -1L

                        val quoteAuthorTag = MeisterTag.MENTION_PERSON.buildTag(quoteAuthorId)
                        val authorName = resourceProvider.getFormattedString(ResourceIds.resIdI0, quoteAuthorTag)

                        mainModelText = quotePattern.replace(mainModelText, "") + "\n" + authorName + "\n" + originalQuote
                    }

                    // Display text, header, editable original text, then the remote ids of the
                    // replied comment and its author.
                    val newQuote = CommentQuote(quoteText, resourceProvider.getFormattedString(ResourceIds.resIdI0, author.displayName), mainModelText, mainModel.remoteId, author.remoteId)

                    editedComment = newQuote
                }
            }
        } else {
            super.loadMainModel()
            // `loadMainModel` sets the new value for the `mainModel`
            mutableParsedText.value = unParseComment(mainModel?.text, true)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(savedInstanceState: Bundle?, commentId: Long, isCommentReply: Boolean): CommentViewModel
    }
}
