/*
 * Shows the user's personal checklist in a RecyclerView, with pull-to-refresh, a menu for each
 * item and drag reordering that starts from a handle. The lifecycle sets the order: onAttach
 * stores the host activity as a refresh listener and prepares the authentication plugin, onCreate
 * builds a DragCallback, and onViewCreated builds the adapter, wires the touch helper and starts
 * observing view-model data. The adapter reports title input, item clicks and drag starts back to
 * the fragment, which hands them to the view model or the ItemTouchHelper. DragCallback moves rows
 * in the adapter while dragging and saves the resulting order when the drag ends.
 */
package com.quadaro.meistertask.home.personalchecklist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import authentication.PluginDataAuthentication
import authentication.initializeNewInstance
import com.quadaro.meisterkit.dialog.ListDialog
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meistertask.home.R
import com.quadaro.meistertask.home.common.BindingViewHolder
import com.quadaro.meistertask.home.common.OnHomeScreenChildPullToRefresh
import com.quadaro.meistertask.home.personalchecklist.adapter.MyPersonalChecklistAdapter
import com.quadaro.meistertask.home.personalchecklist.viewmodel.MyPersonalChecklistViewModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.mvvm.base.BaseBindingFragment
import com.quadaro.shared.navigation.Navigator
import databinding.FragmentMyPersonalChecklistBinding
import databinding.PersonalChecklistAddItemBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import plugins.Meisterkit

class MyPersonalChecklistFragment : BaseBindingFragment<FragmentMyPersonalChecklistBinding, MyPersonalChecklistViewModel>(
    R.layout.fragment_my_personal_checklist,
) {
    @Inject
    internal lateinit var viewModelFactory: MyPersonalChecklistViewModel.Factory

    @Inject
    internal lateinit var ratingManager: RatingManager

    @Inject
    internal lateinit var navigator: Navigator

    /**
     * Both are nullable because they exist only between setupRecyclerView and onDestroyView; every
     * use goes through ?. so late callbacks after the view is gone do nothing.
     */
    private var adapter: MyPersonalChecklistAdapter? = null
    private var itemTouchCallback: DragCallback? = null

    /**
     * Set only when the host activity implements the interface; otherwise a pull refreshes just
     * this list.
     */
    private var homeScreenListener: OnHomeScreenChildPullToRefresh? = null

    /**
     * The factory runs lazily on first access, and onCreate reads viewModel, so viewModelFactory
     * must already be injected by then.
     */
    override val viewModel: MyPersonalChecklistViewModel by viewModels {
        viewModelFactory {
            initializer {
                viewModelFactory.create()
            }
        }
    }

    companion object {
        fun newInstance(): MyPersonalChecklistFragment {
            return MyPersonalChecklistFragment()
        }
    }

    override fun bindViewModel(binding: FragmentMyPersonalChecklistBinding) {
        binding.viewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast repeats the check because activity is a getter property, which Kotlin does not
        // smart-cast.
        if (activity is OnHomeScreenChildPullToRefresh) {
            homeScreenListener = activity as OnHomeScreenChildPullToRefresh
        }
        setupPlugins()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemTouchCallback = DragCallback(viewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupPullToRefresh()
        observeData()
    }

    private fun setupPlugins() {
        // A PluginDataAuthentication is created only when none is registered; first() then expects
        // one to exist and throws on an empty list.
        if (Meisterkit.plugins.filterIsInstance<PluginDataAuthentication>().isEmpty()) {
            initializeNewInstance(requireActivity())
        }
        Meisterkit.plugins.filterIsInstance<PluginDataAuthentication>().first().activity = this
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a null
        // adapter skips the submit.
        viewModel.personalChecklistItems.observe(viewLifecycleOwner) { personalChecklistItems ->
            adapter?.submitList(personalChecklistItems)
        }
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection each time it returns there.
        viewModel.personalChecklistEnabled
            .onEach { personalChecklistEnabled ->
                adapter?.setEditable(personalChecklistEnabled)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupPullToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchPersonalChecklistItems(true)
            // The host activity is notified after this list's own refresh is requested.
            homeScreenListener?.onPullToRefresh()
        }
    }

    private fun setupRecyclerView() {
        adapter = MyPersonalChecklistAdapter(ratingManager)
        // setup drag and drop
        itemTouchCallback = DragCallback(viewModel)
        var mItemTouchHelper: ItemTouchHelper? = null
        // When a drag starts the adapter's add row is removed, and it is appended again when the
        // dragged view is cleared, so the add row never takes part in the reorder.
        itemTouchCallback?.let {
            mItemTouchHelper = ItemTouchHelper(it)
            it.setSelectedCallback {
                adapter?.removeAddItem()
            }
            it.setClearCallback {
                adapter?.appendAddItem()
            }
        }
        // Text entered in the add row always creates a new item through the view model.
        adapter?.setOnTitleChangedListener {
            viewModel.createNewPersonalChecklistItem(it)
        }
        adapter?.setOnItemClickListener {
            showItemMenu(it)
        }

        // This listener is the only way a drag starts, because DragCallback turns off long-press
        // dragging.
        adapter?.setOnStartDragListener {
            mItemTouchHelper?.startDrag(it)
        }
        mItemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        // setup adapter
        binding.recyclerView.adapter = adapter
    }

    private fun showItemMenu(personalChecklistItem: PersonalChecklistItem) {
        // The item name is shown in quotes as the dialog title.
        ListDialog.ListDialogBuilder()
            .setCancelable(true)
            .setTitle("\"${personalChecklistItem.name}\"")
            .setItems(arrayOf(getString(R.string.open_in_meisterplan), getString(R.string.delete)))
            .setButtonText(R.string.cancel)
            .setListClickListener { _, i ->
                when (i) {
                    // Index 0 matches the first entry passed to setItems, so the item list and
                    // this when must keep the same order.
                    0 -> {
                        val personalChecklistId = personalChecklistItem.remoteId
                        navigator.openPersonalChecklistItem(requireContext(), personalChecklistId)
                    }
                    1 -> {
                        viewModel.deleteChecklist(personalChecklistItem)
                    }
                }
            }
            .show(childFragmentManager, "pChlMenu")
    }

    /**
     * Callbacks are cleared before the adapter is dropped, so it keeps no lambdas that capture
     * this fragment or its view model.
     */
    override fun onDestroyView() {
        adapter?.clearCallbacks()
        adapter = null
        itemTouchCallback = null
        super.onDestroyView()
    }

    /**
     * Allows vertical dragging only and no swiping, and records the first source and the last
     * target of one drag so the order is saved once. Example: a row moved from 2 to 5 fires onMove
     * 2→3, 3→4 and 4→5; fromPosition stays 2, targetPosition ends at 5, and clearView saves (2,
     * 5).
     */
    class DragCallback(private val viewModel: MyPersonalChecklistViewModel) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        companion object

        /**
         * -1 means no move has happened in the current drag.
         */
        private var fromPosition: Int = -1
        private var targetPosition: Int = 0
        private var selectedCallback: (() -> Unit)? = null
        private var clearCallback: (() -> Unit)? = null

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Only the start of a drag triggers this; release is handled in clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                selectedCallback?.invoke()
                // The row is dimmed while dragged and reset to full opacity in clearView.
                viewHolder?.itemView?.alpha = 0.75f
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            /* no-op */
        }

        override fun onMove(
            recyclerView: RecyclerView,
            sourceViewHolder: RecyclerView.ViewHolder,
            destinationViewHolder: RecyclerView.ViewHolder
        ): Boolean {
            // The cast assumes the list uses MyPersonalChecklistAdapter and fails for any other
            // adapter.
            val adapter = recyclerView.adapter as MyPersonalChecklistAdapter

            val sourcePosition = sourceViewHolder.bindingAdapterPosition
            val destinationPosition = destinationViewHolder.bindingAdapterPosition
            targetPosition = destinationPosition

            // A holder reports NO_POSITION while its binding is pending; the visual move is
            // skipped then, but true is still returned.
            if (sourcePosition != RecyclerView.NO_POSITION && destinationPosition != RecyclerView.NO_POSITION) {
                adapter.moveItem(sourcePosition, destinationPosition)
            }

            // Only the first onMove of a drag sets the origin, so later steps keep the original
            // start position.
            if (fromPosition == -1) {
                fromPosition = sourcePosition
            }
            return true
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // the "add item" row cannot be dragged
            if (viewHolder is BindingViewHolder &&
                viewHolder.binding is PersonalChecklistAddItemBinding
            ) {
                // A movement flag of 0 means ItemTouchHelper never drags this row.
                return 0
            }
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        fun setClearCallback(clearCallback: () -> Unit) {
            this.clearCallback = clearCallback
        }

        fun setSelectedCallback(selectedCallback: () -> Unit) {
            this.selectedCallback = selectedCallback
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            // A row picked up and dropped without any onMove leaves fromPosition at -1, so nothing
            // is saved.
            if (fromPosition != -1) {
                viewModel.saveNewChecklistOrder(fromPosition, targetPosition)
                fromPosition = -1
            }
            // Runs after every drag, so the add row comes back even when no order was saved.
            clearCallback?.invoke()
        }
    }
}
