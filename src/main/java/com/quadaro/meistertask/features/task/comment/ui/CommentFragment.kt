/*
 * Hosts the rich text editor used to write a new task comment, reply to one or edit an existing
 * one, choosing the mode from the navigation arguments. Typed text gets mention suggestions
 * through the query-token callbacks and attachment tags through the picker sheet, whose fragment
 * result is spliced in at the cursor. On save, the text is turned into tag text and created
 * through the shared task-detail view model or edited through this screen's own view model, then
 * the screen goes back. Injection in onAttach must run before either view model is first read.
 */
package com.quadaro.meistertask.features.task.comment.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.linkedin.android.spyglass.R
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meisterkit.utils.TypefaceProvider
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel
import com.quadaro.meistertask.features.task.detail.ui.sheet.TaskAttachmentPickerBottomSheet
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.observeFragmentResult
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.util.DebouncedClickListener
import com.quadaro.shared.util.extensions.insertMentionToken
import app.databinding.CommentFragmentBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import javax.inject.Inject

/**
 * Acts as the mention query receiver, the toolbar menu provider and the click listener for the
 * attachment and mention buttons.
 */
class CommentFragment :
    BaseViewModelFragment<CommentFragmentBinding, CommentViewModel>(LayoutIds.commentFragment),
    QueryTokenReceiver,
    MenuProvider,
    DebouncedClickListener {

    companion object

    @Inject
    internal lateinit var viewModelFactory: CommentViewModel.Factory

    @Inject
    internal lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    private val navArgs: CommentFragmentArgs by navArgs()
    private val commentId by lazy { navArgs.commentId }
    private val isCommentReply by lazy { navArgs.isCommentReply }
    /**
     * For example, commentId 42 with isCommentReply false is neither new nor a reply, so the
     * screen edits comment 42.
     */
    private val isNewComment by lazy {
        this.commentId == -1L && !isCommentReply
    }

    /**
     * The lambdas defer reading the injected factory and the builder argument until first use,
     * which comes after injection in onAttach.
     */
    private val taskDetailViewModel by taskDetailViewModels(
        { taskDetailViewModelFactory },
        { navArgs.viewModelBuilder },
    )

    /**
     * Kept from onCreate so the comment view model factory can be given the restored state.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Built lazily, so savedInstanceState, commentId and isCommentReply are read only when the
     * view model is first touched, no later than addObserver in onCreate.
     */
    override val viewModel by viewModels<CommentViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(CommentViewModel::class) {
                viewModelFactory.create(
                    savedInstanceState,
                    commentId,
                    isCommentReply
                )
            }
        }.build()
    }

    // Replaces the token around the cursor with the tag of the picked attachment.
    private fun insertAttachment(attachmentId: Long) {
        binding.richEditorView.apply {
            val token = viewModel.getAttachmentTag(attachmentId)
            findViewById<EditText>(R.id.text_editor)?.let { editText ->
                editText.insertMentionToken()
                val sb = editText.editableText
                var cursorEndPos = editText.selectionStart
                val tokenStart: Int = tokenizer?.findTokenStart(text, cursorEndPos) ?: -1
                val tokenEnd = tokenizer?.findTokenEnd(text, cursorEndPos) ?: -1
                // Gives up when there is no tokenizer (both bounds fall back to -1), the range is
                // empty or inverted, or it runs past the text; start 5 and end 5 leave the text
                // unchanged.
                if (tokenStart < 0 || tokenStart >= tokenEnd || tokenEnd > text.length) {
                    return
                }
                // For example, a token starting at 10 replaced by an 8-character tag puts the
                // cursor at 18.
                cursorEndPos = tokenStart + token.length

                setText(sb.replace(tokenStart, tokenEnd, token))

                // Deferred so the selection and keyboard apply after the new text has been laid
                // out.
                post {
                    setSelection(cursorEndPos)
                    KeyboardUtils.showKeyboard(context, this)
                }
            }
        }
    }

    private fun insertMention() {
        binding.richEditorView.findViewById<EditText>(R.id.text_editor)?.let { editText ->
            editText.insertMentionToken()
        }
    }

    private fun observeData() = with(viewModel) {
        // Each change of the task data pushes the current attachment list again, so attachment
        // tags resolve against fresh data.
        taskDetailViewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            viewModel.setAttachments(taskDetailViewModel.taskAttachments)
        }

        parsedText.observe(viewLifecycleOwner) { (editable, _) ->
            binding.richEditorView.apply {
                // Falls back to the raw editable when unParseComment returns null; the cursor is
                // then moved to the end.
                val meisterText = unParseComment(editable.toString()) ?: editable
                setText(meisterText)
                setSelection(meisterText.length)
            }
        }

        observeFragmentResult<TaskAttachmentPickerBottomSheet.AttachmentResult>(
            ViewIds.commentFragment,
            "resultPickedAttachmentId"
        ) { (attachmentId) ->
            insertAttachment(attachmentId)
        }
    }

    /**
     * New comments and replies go back right away after creation, while an edit goes back only
     * when editComment invokes its callback.
     */
    private fun saveComment(commentText: String) {
        if (isNewComment) {
            taskDetailViewModel.createComment(commentText)
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else if (isCommentReply) {
            taskDetailViewModel.createComment(viewModel.appendQuoteIfNeeded(commentText))
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            viewModel.editComment(commentText) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Bound to this fragment's lifecycle; the onBackPressed calls made on save are routed to this
     * callback while it is enabled, so the keyboard is hidden before the pop.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                KeyboardUtils.hideKeyboard(requireActivity(), binding.richEditorView)
                findNavController().popBackStack()
            }
        })
    }

    private fun setupToolbarTitle() {
        when {
            isNewComment -> setTitleRes(StringIds.newCommentTitle)
            isCommentReply -> setTitleRes(StringIds.replyCommentTitle)
            else -> setTitleRes(StringIds.editCommentTitle)
        }
        enableHomeAsUp()
    }

    /**
     * The typeface is set only if a TextView with that id is found; focus and keyboard are posted
     * so they run once the view is attached.
     */
    private fun setupEditor() = with(binding.richEditorView) {
        (findViewById<View>(ViewIds.editorTextView) as? TextView)?.typeface =
            TypefaceProvider.getTypeface()

        setQueryTokenReceiver(this@CommentFragment)
        setSuggestionsListBuilder(viewModel.createMentionHelper())

        post {
            KeyboardUtils.showKeyboard(context, this)
            requestFocus()
        }
    }

    override fun onBindingCreated(binding: CommentFragmentBinding) {
        binding.viewModel = viewModel
        binding.attachmentsToggle.setOnClickListener(this)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.commentMenu, menu)
    }

    /**
     * The keyboard is hidden before the attachment picker sheet opens; its choice returns through
     * the fragment result observed in observeData.
     */
    override fun doClick(v: View?) {
        when (v?.id) {
            ViewIds.attachmentButton -> {
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                findNavController().navigate(
                    CommentFragmentDirections.actionCommentFragmentToTaskAttachmentPickerBottomSheet()
                )
            }
            ViewIds.mentionButton -> {
                insertMention()
            }
        }
    }

    /**
     * first() throws if the registry holds no FragmentSubcomponent, so one must be registered
     * before this fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activityComponent = InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent>()
            .first()

        activityComponent.injectCommentFragment(this)
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before anything can create the view model, whose factory reads this field.
        this.savedInstanceState = savedInstanceState

        super.onCreate(savedInstanceState)
        // The view model loads the edited comment as the screen starts.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still available.
        KeyboardUtils.hideKeyboard(requireActivity(), binding.richEditorView)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu shows only while the view is resumed and is removed with the view lifecycle.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setupToolbarTitle()
        setupEditor()
        observeData()
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.actionSave -> {
                // Disabled to stop repeated saves; only the dialog's negative button rebuilds the
                // menu, while the other paths leave the screen.
                item.isEnabled = false

                val text = viewModel.toTagText(binding.richEditorView.text)
                // Only characters up to and including the space count as blank here.
                if (text.trim { it <= ' ' }.isEmpty()) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } else if (MeisterTag.AllMention.tagString in text) {
                    YesNoDialog.builder()
                        .setMessage(StringIds.allMentionWarning)
                        .setPositiveClickListener { _, _ -> saveComment(text) }
                        .setNegativeClickListener { dialog, _ ->
                            dialog.dismiss()
                            activity?.invalidateOptionsMenu()
                        }
                        .show(parentFragmentManager, "richEdi")
                } else {
                    saveComment(text)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only explicit queries produce suggestions, filtered by whether each of the four comment
     * mention kinds is allowed by the task permissions; results go to the editor under the
     * "persons" bucket, and the returned list is always empty.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        if (queryToken.isExplicit) {
            val displayedSuggestions = taskDetailViewModel.getSuggestions.filterSuggestions(
                queryToken,
                TaskPermission.Mentions.Comment.ALL.isAllowed(taskDetailViewModel.permissionData),
                TaskPermission.Mentions.Comment.HERE.isAllowed(taskDetailViewModel.permissionData),
                TaskPermission.Mentions.Comment.PROJECT_MEMBERS.isAllowed(taskDetailViewModel.permissionData),
                TaskPermission.Mentions.Comment.GROUP.isAllowed(taskDetailViewModel.permissionData)
            )

            val result = SuggestionsResult(
                queryToken, displayedSuggestions
            )

            binding.richEditorView.onReceiveSuggestionsResult(result, "persons")
        }
        return mutableListOf()
    }
}
