/*
 * Shows a task's attachments in a swipeable pager and drives a star/unstar menu action for the
 * page on screen. The pager adapter, starring and permission data all come from a shared
 * task-detail view model, which the overview view model also receives. Injection in onCreate has
 * to happen before either view model is first read, because both factories are injected fields.
 * Once the view exists, the menu, pager, download listener and attachment observer are set up in
 * that order. Attachment updates, page changes and menu creation each refresh the star item, and
 * download callbacks refresh permissions on the matching page.
 */
package com.quadaro.meistertask.features.task.attachment.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.attachments.AttachmentListAdapter
import app.attachmentview.AttachmentView
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.AttachmentDownloader
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.permissions.TaskPermission
import app.databinding.SectionPagerBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import java.io.File
import javax.inject.Inject

class AttachmentOverviewFragment :
    BaseViewModelFragment<SectionPagerBinding, AttachmentOverviewViewModel>(LayoutIds.sectionPager),
    MenuProvider,
    AttachmentDownloader.DownloadListener {

    @Inject lateinit var viewModelFactory: AttachmentOverviewViewModel.Factory
    @Inject lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory
    private val navArgs: AttachmentOverviewFragmentArgs by navArgs()

    /**
     * Built lazily from the injected assisted factory and the builder carried in the navigation
     * arguments, so it must not be read before onCreate has injected the factory.
     */
    private val taskDetailViewModelLazy: Lazy<TaskDetailViewModel> = this.taskDetailViewModels(
        assistedFactory = { taskDetailViewModelFactory },
        builder = { navArgs.viewModelBuilder },
    )

    private val taskDetailViewModel
        get() = taskDetailViewModelLazy.value

    /**
     * The initializer factory hands the task-detail view model to the overview view model, so both
     * act on the same task's state.
     */
    override val viewModel: AttachmentOverviewViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(
                AttachmentOverviewViewModel::class,
            ) { viewModelFactory.create(taskDetailViewModel) }
        }.build()
    }

    private var pagerAdapter: AttachmentListAdapter? = null
    private var starMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // first() throws NoSuchElementException if no FragmentSubcomponent is registered, so
        // opening this screen depends on one being present.
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent>()
            .first()
            .injectAttachmentOverviewFragment(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupViewPager()
        // Paired with removeListener in onDestroyView, so download callbacks reach this fragment
        // only while its binding exists.
        Meistertask.attachmentUtils.addListener(this)
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every pagerAdapter?.… lookup turns into a no-op instead of touching a stale
        // adapter.
        pagerAdapter = null
        Meistertask.attachmentUtils.removeListener(this)
    }

    /**
     * Observe the data from the view model.
     */
    private fun observeData() {
        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            pagerAdapter?.setAttachments(attachments)
            // Runs after the adapter has the new list, so the star item reflects the updated
            // attachment at the current page.
            pagerAdapter?.getAttachment(binding.pager.currentItem)?.let(::updateMenuItems)
        }
    }

    private fun setupMenu() {
        enableHomeAsUp()
        setTitleRes(StringIds.attachment_overview_title)

        // Tied to the view lifecycle with RESUMED as the active state, so the menu is shown only
        // while resumed and is removed automatically when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupViewPager() {
        pagerAdapter = AttachmentListAdapter(taskDetailViewModel)

        with(binding.pager) {
            adapter = pagerAdapter

            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        pagerAdapter?.getAttachment(position)?.let(::updateMenuItems)
                    }
                },
            )

            // Jump to the requested position after a short delay.
            postDelayed(
                {
                    // Passing false jumps straight to the requested page without a smooth-scroll
                    // animation.
                    setCurrentItem(navArgs.position, false)
                },
                100,
            )
        }
    }

    private fun toggleStarred() {
        pagerAdapter?.getAttachment(binding.pager.currentItem)?.let {
            taskDetailViewModel.toggleAttachmentStarred(it)
        }
    }

    private fun updateAttachmentPermissions(id: Long) {
        // Pages are looked up by a tag holding the attachment id; if no page matches or it is not
        // an AttachmentView, nothing is updated.
        val attachmentView = binding.pager.findViewWithTag<View>(id) as? AttachmentView
        attachmentView?.setPermissionData(taskDetailViewModel.permissionData)
    }

    private fun updateMenuItems(currentAttachment: Attachment) {
        val isStarAllowed = TaskPermission.Attachment.STAR.isAllowed(taskDetailViewModel.permissionData)
        // Example: a starred attachment without STAR permission stays visible but disabled, while
        // an unstarred one without permission hides the item.
        starMenuItem?.isVisible = currentAttachment.starred || isStarAllowed
        starMenuItem?.isEnabled = isStarAllowed
        if (currentAttachment.starred) {
            starMenuItem?.setTitle(StringIds.action_unstar)
            starMenuItem?.setIcon(DrawableResources.yellow_star_small)
        } else {
            starMenuItem?.setTitle(StringIds.action_star)
            starMenuItem?.setIcon(DrawableResources.black_star_small)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Recurring tasks get no menu, so starMenuItem stays null and every updateMenuItems call
        // leaves the menu unchanged.
        if (!taskDetailViewModel.isRecurring) {
            menuInflater.inflate(ResourceIds.menu_task_attachment_detail, menu)
            starMenuItem = menu.findItem(ViewIds.starMenuItem)
            // The pager may already be on a page when the menu is created, so the star state is
            // synced right away rather than waiting for the next page change.
            pagerAdapter?.getAttachment(binding.pager.currentItem)?.let(::updateMenuItems)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.starMenuItem -> {
                toggleStarred()
                true
            }

            else -> {
                // Returning false lets other handlers, such as the home-as-up navigation, process
                // the item.
                false
            }
        }
    }

    /**
     * Failure and completion are handled alike: only the page tagged with this id has its
     * permission data refreshed.
     */
    override fun onDownloadFailed(id: Long) {
        updateAttachmentPermissions(id)
    }

    override fun onDownloadFinished(id: Long, file: File) {
        updateAttachmentPermissions(id)
    }
}
