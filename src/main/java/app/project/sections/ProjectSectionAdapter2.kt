/*
 * Feeds a ViewPager2 with one page per section view model, plus either an optional trailing
 * add-section page (hasFooter) or a single shimmer placeholder page while loading. Item count,
 * view type and stable id are all derived from the same two flags: the loader flag wins over the
 * footer, and the footer page sits at index currentList.size. The page change callback tells the
 * detail view model whether the footer or a regular section is in front. Drag, click and tile
 * listeners are stored here and handed to views as they are created, so they must be set before
 * pages are built.
 */
package app.project.sections

import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ShimmerLayoutBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.section.ui.ProjectSectionView
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.shared.model.ui.task.TaskTileEntity
import section.SectionHeaderView

/**
 * Two items are the same when mainModelId matches, and their contents are compared with equals, so
 * a view model with the same id rebinds only if equals reports a difference.
 */
class ProjectSectionAdapter2(private val projectDetailViewModel: ProjectDetailViewModel, sectionViewModels: List<ProjectSectionViewModel>, private val lifecycleOwner: LifecycleOwner, private val isOverviewOpenLiveData: MutableLiveData<Boolean>, private var isShouldShowLoader: Boolean) : ListAdapter<ProjectSectionViewModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ProjectSectionViewModel>() {
    override fun areContentsTheSame(oldItem: ProjectSectionViewModel, newItem: ProjectSectionViewModel): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: ProjectSectionViewModel, newItem: ProjectSectionViewModel): Boolean = oldItem.mainModelId == newItem.mainModelId
}), View.OnDragListener {

    // These fields are read in onCreateViewHolder, so views created earlier keep the listener they
    // received, and clearListeners affects only views created afterwards.
    private var dragListener: View.OnDragListener? = null
    private var tileListener: ((TaskTileEntity?, View, Boolean) -> Boolean)? = null
    private var clickListener: View.OnClickListener? = null

    private var selectedPosition = 0
    var hasFooter = false
        set(value) {
            // Changing the flag changes the item count and the last page's view type, so the whole
            // set is refreshed; setting the same value again does nothing.
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            // -> available if the last section is selected
            if (hasFooter && position == itemCount - 1) {
                projectDetailViewModel.onNewSectionPageSelected()
            } else {
                projectDetailViewModel.onSectionPageSelected()
            }
        }
    }

    init {
        // setHasStableIds throws once the adapter has observers, so it runs here before the
        // adapter can be attached and before the first list is submitted.
        setHasStableIds(true)
        submitList(sectionViewModels)
    }

    override fun getItemCount(): Int {
        // While loading, only the shimmer page exists, whatever the list or footer hold.
        if (isShouldShowLoader) {
            return 1 // For Shimmer
        }
        if (hasFooter) {
            // -> if we have a footer we need the new section button
            return currentList.size + 1
        }
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        // This method is used for Diff States and for ViewPager2 the item id is used to create a new entry to be shown
        // The header view and shimmer will get other types and therefore we need to force an id that is not already given by a viewModel
        return when (getItemViewType(position)) {
            0 -> getItem(position).mainModelId
            1 -> 1L
            2 -> 2L
            else -> getItem(position).mainModelId
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isShouldShowLoader) {
            // Every position is the shimmer type while loading, matching the count of 1 above.
            return 2
        }
        // Header different from SectionOverview -> must be the end with footer button
        // base on if new section is available
        return if (hasFooter && position >= currentList.size) 1 else 0
    }

    fun clearListeners() {
        dragListener = null
        clickListener = null
        tileListener = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHolder) {
            val viewModel = getItem(position)
            holder.bind(position, viewModel, isOverviewOpenLiveData)
        } else if (holder is LastSectionHolder) {
            // The footer page receives the current background and the number of sections each time
            // it is bound.
            holder.lastSectionView.applyBackground(projectDetailViewModel.background.value, currentList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Listeners are copied into the view here; a later setter call does not reach a view
            // that already exists.
            0 -> return SectionHolder(ProjectSectionView(parent.context, lifecycleOwner).apply {
                setOnClickListener(clickListener)
                setOnDragListener(dragListener)
                setItemDragCallback(tileListener)
            })
            1 -> {
                LastSectionHolder(SectionHeaderView(projectDetailViewModel.isAddSectionAllowed(), parent.context, clickListener).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                })
            }
            2 -> {
                val binding = ShimmerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BaseViewHolder(binding)
            }
            else -> throw RuntimeException("Wrong viewType: $viewType for ProjectSectionFragmentPagerAdapter")
        }
    }

    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        // Forwards drags to the stored listener; with none set, the drag is not consumed and false
        // is returned.
        return dragListener?.onDrag(v, event) ?: false
    }

    fun setDragListener(dragListener: View.OnDragListener?) {
        this.dragListener = dragListener
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setTileListener(tileListener: ((TaskTileEntity?, View, Boolean) -> Boolean)?) {
        this.tileListener = tileListener
    }

    fun setShowLoader(shouldShow: Boolean) {
        // Only the flag changes here; itemCount and the view types follow it on the next refresh
        // the caller triggers.
        isShouldShowLoader = shouldShow
    }

    // The holder's item view is the section view's rootView, and binding is passed straight
    // through to the section view.
    class SectionHolder(private val sectionView: ProjectSectionView) : RecyclerView.ViewHolder(sectionView.rootView) {
        fun bind(position: Int, viewModel: ProjectSectionViewModel, isOverviewOpenLiveData: MutableLiveData<Boolean>) {
            sectionView.bind(position, viewModel, isOverviewOpenLiveData)
        }
    }

    // Last View - The one with section header and add button
    class LastSectionHolder(val lastSectionView: SectionHeaderView) : RecyclerView.ViewHolder(lastSectionView)

    companion object
}
