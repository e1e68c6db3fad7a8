package com.quadaro.meistertask.home.notifications

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.quadaro.mds.theme.util.DarkMode
import com.quadaro.meisterkit.permissions.PermissionRequest
import com.quadaro.meistertask.home.ColorResources
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.navigation.NotificationNavigator
import com.quadaro.notifications.screen.NotificationsScreen
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import com.quadaro.notifications.viewmodel.NotificationsViewModelImpl
import com.quadaro.shared.util.network.NetworkListener
import com.quadaro.meistertask.view.CommentView
import app.registry.InstanceRegistry
import app.lifecycle.delegate.DestroyableLifecycleProperty
import iterable.IterableComponent
import iterable.IterableSdk
import com.quadaro.mds.theme.MeisterTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.flowWithLifecycle

class NotificationsListFragment : Fragment() {
    interface UnreadCountListener {
        fun onUnreadCountChanged(unreadCount: Long)
    }

    companion object {
        fun newInstance() = NotificationsListFragment()
    }

    @Inject
    lateinit var viewModelFactory: NotificationsViewModelImpl.Factory

    @Inject
    lateinit var networkStatus: NetworkListener

    @Inject
    lateinit var navigator: NotificationNavigator

    private var unreadCountListener: UnreadCountListener? = null

    /**
     * The factory reads the injected viewModelFactory, so the first access to viewModel must come
     * after attachHandlers has run in onAttach.
     */
    private val viewModel: NotificationsViewModel by viewModels<NotificationsViewModelImpl> {
        viewModelFactory {
            initializer { viewModelFactory.create() }
        }
    }

    /**
     * Before Android 13 (TIRAMISU), posting notifications needs no runtime permission, so the
     * request asks for nothing there.
     */
    private val notificationsPermissionRequest: PermissionRequest by DestroyableLifecycleProperty(this) {
        PermissionRequest(
            this,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                emptyList()
            } else {
                listOf(Manifest.permission.POST_NOTIFICATIONS)
            },
        )
    }

    private fun attachHandlers() {
        // Create the component on first use, then inject this fragment with it
        if (InstanceRegistry.instances.filterIsInstance<IterableComponent>().isEmpty()) {
            IterableSdk.initialize(requireActivity())
        }
        (InstanceRegistry.instances.filterIsInstance<IterableComponent>().first().inject(this))
    }

    private fun requestNotificationPermission() {
        // On older versions this does nothing at all: neither the view model is told nor the
        // settings dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        lifecycleScope.launch {
            // When the permission is granted, the view model is told so it can refresh. When it is
            // refused, the user is pointed to the app's settings page instead.
            if (notificationsPermissionRequest.awaitRequestPermission()) {
                viewModel.loadNotifications()
            } else {
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        // The request can finish after the fragment has detached. requireContext would throw then,
        // so the dialog is skipped.
        if (context == null) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(HomeStrings.permissionDialogTitle)
            .setPositiveButton(HomeStrings.permissionDialogPositive) { _dialog, _ ->
                openAppSettings()
            }
            .setNegativeButton(HomeStrings.permissionDialogNegative, null)
            .setMessage(HomeStrings.permissionDialogMessage)
            .show()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package:<name>" URI opens the details screen for this app specifically.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The count is only forwarded when the host activity implements UnreadCountListener;
        // otherwise updates are dropped.
        unreadCountListener = context as? UnreadCountListener
        // Injection has to happen here, before onCreateView and onViewCreated first touch
        // viewModel, navigator or networkStatus; otherwise the lateinit fields would throw.
        attachHandlers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition follows the fragment's view lifecycle, so it is disposed when the view
        // is destroyed, not when the fragment is.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val scope = rememberCoroutineScope()
            MeisterTheme(darkMode = DarkMode.DISABLED) {
                NotificationsScreen(
                    viewModel = viewModel,
                    onEnableNotifications = this@NotificationsListFragment::requestNotificationPermission,
                    onClick = { notification ->
                        scope.launch {
                            // Launched in the composition's scope, so navigation is cancelled if
                            // the screen leaves composition first.
                            navigator.open(requireContext(), notification)
                        }
                    },
                    commentView = { commentSpannable ->
                        AndroidView(
                            modifier = Modifier.fillMaxWidth(),
                            factory = {
                                CommentView(requireContext()).apply {
                                    // Comment previews are capped at 4 lines with a trailing
                                    // ellipsis, at 15sp.
                                    setCommentTextViewAttrs {
                                        maxLines = 4
                                        ellipsize = TextUtils.TruncateAt.END
                                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                                        setTextColor(ContextCompat.getColor(context, ColorResources.commentText))
                                    }
                                }
                            },
                            update = { commentView ->
                                commentView.setComment(commentSpannable.comment)
                                if (commentSpannable.quote != null) {
                                    commentView.setQuote(commentSpannable.quote!!.body, commentSpannable.quote!!.profile)
                                }
                            },
                        )
                    },
                    showSnackbar = { text, actionText, action ->
                        view?.let {
                            // view is null once the fragment's view is destroyed; in that case the
                            // snackbar is not shown.
                            Snackbar.make(it, text, Snackbar.LENGTH_SHORT).setActionTextColor(
                                ContextCompat.getColor(it.context, ColorResources.snackbarAction)
                            ).setAction(actionText) { action() }.show()
                        }
                    },
                    false,
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .semantics { isTraversalGroup = true },
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to a detached activity.
        unreadCountListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycle = viewLifecycleOwner.lifecycle

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so the listener
        // gets no counts while the fragment is stopped.
        viewModel.unreadCount
            .onEach { unreadCount ->
                unreadCountListener?.onUnreadCountChanged(unreadCount)
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
