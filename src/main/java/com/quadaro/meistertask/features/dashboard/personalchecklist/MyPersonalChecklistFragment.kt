/*
 * Shows the user's personal checklist in a RecyclerView with pull-to-refresh, a menu for each item
 * and manual drag reordering. Injection runs in onAttach, and onViewCreated then sets up the list,
 * the refresh gesture and the LiveData observer, in that order. The nested ItemTouchCallback moves
 * rows in the adapter while a drag is in progress and records the first source position and the
 * latest target. When the row is released, it passes both positions to the view model to persist.
 * Around each drag it asks the adapter to remove and then re-ensure its add item. The adapter and
 * callback are dropped in onDestroyView.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PersonalChecklistBinding
import app.databinding.PersonalChecklistItemBinding
import app.di.FragmentSubcomponent
import app.projectlist.viewholder.BaseViewHolder
import app.registry.InstanceRegistry
import com.quadaro.meisterkit.dialog.ListDialog
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.PersonalChecklistAdapter
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.mvvm.base.BaseFragment
import javax.inject.Inject

class MyPersonalChecklistFragment : BaseFragment<PersonalChecklistBinding, MyPersonalChecklistViewModel>(LayoutIds.personalChecklist) {

    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    @Inject
    lateinit var viewModelFactory : MyPersonalChecklistViewModelFactory

    private var adapter: PersonalChecklistAdapter? = null
    private var touchCallback: ItemTouchCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the first registered FactoryProvider. first() throws if none is registered, and
        // injection has to finish before createViewModelInstance reads viewModelFactory.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()
            .fragmentSubcomponentFactory().create().injectMyPersonalChecklistFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        touchCallback = ItemTouchCallback(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefresh()
        observeData()
    }

    override fun onDestroyView() {
        // Clears the adapter's listener lambdas before the view goes away; afterwards every
        // adapter?. call in this fragment does nothing until setupRecyclerView runs again.
        adapter?.clearListeners()
        adapter = null
        touchCallback = null
        super.onDestroyView()
    }

    override fun onBindingCreated(binding: PersonalChecklistBinding) {
        binding.viewModel = viewModel
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): MyPersonalChecklistViewModel =
        viewModelFactory.create()

    private fun observeData() {
        viewModel.checklistItems.observe(viewLifecycleOwner) {
            // Goes through the nullable adapter, so a list that arrives while no adapter is set is
            // not shown.
            adapter?.submitList(it)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchPersonalChecklistItems(true)
            // Also refreshes the activity-scoped dashboard view model, which the host activity
            // shares with its other fragments.
            dashboardViewModel.refreshDashboard()
        }
    }

    private fun showItemMenu(personalChecklistItem: PersonalChecklistItem) {
        ListDialog.ListDialogBuilder()
            .setCancelable(true)
            .setTitle("\"${personalChecklistItem.name}\"")
            .setItems(arrayOf(getString(ResourceIds.open_task), getString(ResourceIds.delete_item)))
            .setButtonText(ResourceIds.dialog_button)
            .setListClickListener { _, which ->
                when (which) {
                    // The indices follow the order of the array passed to setItems: 0 opens the
                    // task by its remoteId, and 1 deletes the item.
                    0 -> TaskDetailActivity.startPersonalChecklistTask(requireContext(), personalChecklistItem.remoteId)
                    1 -> viewModel.deleteChecklist(personalChecklistItem)
                }
            }
            .show(childFragmentManager, "pChlMenu")
    }

    private fun setupRecyclerView() {
        adapter = PersonalChecklistAdapter()

        touchCallback = ItemTouchCallback(viewModel)
        // The helper and the callback are paired here. The add item is removed when a drag starts
        // and restored in clearView once the row is released, so it is missing only while a drag
        // is in progress.
        val itemTouchHelper = touchCallback?.let { callback ->
            ItemTouchHelper(callback).also {
                callback.setOnSelectedListener {
                    adapter?.removeAddItem()
                }
                callback.setOnClearListener {
                    adapter?.ensureAddItem()
                }
            }
        }
        adapter?.apply {
            setOnNewItemListener {
                viewModel.createNewPersonalChecklistItem(it)
            }
            setOnItemClickListener {
                showItemMenu(it)
            }
            setOnHolderTouchListener {
                // Long-press dragging is turned off in the callback, so a drag only starts when
                // the adapter reports a holder touch.
                itemTouchHelper?.startDrag(it)
            }
        }

        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.apply {
            adapter = this@MyPersonalChecklistFragment.adapter
        }
    }

    class ItemTouchCallback(
        private val viewModel: MyPersonalChecklistViewModel
    ) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        /**
         * A value of -1 means no drag has moved a row yet. While a drag is in progress this field
         * keeps the position where the drag began, and targetPosition holds the latest onMove
         * target.
         */
        private var fromPosition = -1
        private var targetPosition = 0
        private var onSelectedListener: (() -> Unit)? = null
        private var onClearListener: (() -> Unit)? = null

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Only the drag state triggers this; when a row is released, onSelectedChanged gets
            // the idle state and the alpha is reset in clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                onSelectedListener?.invoke()
                viewHolder?.itemView?.alpha = 0.75f
            }
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Any other holder, including one that is not a BaseViewHolder, gets the UP and DOWN
            // drag flags from the constructor, with no swipe directions.
            return when((viewHolder as? BaseViewHolder)?.binding) {
                // Rows with this binding cannot be moved
                is PersonalChecklistItemBinding -> 0
                else -> super.getMovementFlags(recyclerView, viewHolder)
            }
        }

        fun setOnClearListener(listener: (() -> Unit)?) {
            onClearListener = listener
        }

        fun setOnSelectedListener(listener: (() -> Unit)?) {
            onSelectedListener = listener
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f

            // For example, dragging a row from 2 to 4 calls onMove with 2→3 and then 3→4, so
            // fromPosition stays 2 and targetPosition ends at 4, and saveNewChecklistOrder(2, 4)
            // is called. If a row is released without moving, nothing is saved.
            if (fromPosition != -1) {
                // Placed on new Position. Persist this.
                viewModel.saveNewChecklistOrder(fromPosition, targetPosition)
                fromPosition = -1
            }
            // Runs after every release, whether or not a row moved, so the add item always comes
            // back.
            onClearListener?.invoke()
        }

        override fun isLongPressDragEnabled() = false
        override fun isItemViewSwipeEnabled() = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val adapter = recyclerView.adapter as PersonalChecklistAdapter
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition

            targetPosition = to

            if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
                adapter.moveItem(from, to)
            }

            if (fromPosition == -1) {
                // Save first position of this drag
                fromPosition = from
            }
            // Returning true tells ItemTouchHelper the move took place, so it keeps calling onMove
            // as the row passes further rows.
            return true
        }

        companion object
    }

    companion object {
        /**
         * Takes no arguments; the fragment needs no Bundle to start.
         */
        fun create() = MyPersonalChecklistFragment()
    }
}
