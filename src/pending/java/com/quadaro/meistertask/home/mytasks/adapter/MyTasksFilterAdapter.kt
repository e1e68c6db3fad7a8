/*
 * Shows the pins a user can filter My Tasks by in a RecyclerView, and keeps the selected pin in
 * one LiveData that every instance of the adapter shares. submitList adds the display-only entries
 * (MyTaskPin, GuestPin and AddPin) before handing the list to ListAdapter, and getItemViewType
 * maps each pin class to one of three layouts. onBindViewHolder fills the binding and passes the
 * current listeners to each holder. Clicks go through PinViewHolder to the onPinSelected callback.
 * The caller is expected to write the selection back through selectPin or postSelection.
 */
package com.quadaro.meistertask.home.mytasks.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quadaro.meistertask.home.common.BindingViewHolder
import com.quadaro.meistertask.home.mytasks.model.AddPin
import com.quadaro.meistertask.home.mytasks.model.GuestPin
import com.quadaro.meistertask.home.mytasks.model.MyTaskPin
import com.quadaro.meistertask.home.mytasks.viewmodel.PinViewObservable
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import app.resources.ResourceProvider
import databinding.ItemAddPinBinding
import databinding.ItemMyTaskPinBinding
import databinding.ItemMyTasksPinBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adapter for displaying Pins for filtering in MyTasks
 */
class MyTasksFilterAdapter(
    private val resourceProvider: ResourceProvider,
    private val isEditModeEnabled: LiveData<Boolean>,
    private val isBasicUser: Boolean
) : ListAdapter<Pin, MyTasksFilterAdapter.PinViewHolder>(PinDiffCallback()) {

    /**
     * This state lives in the companion object, so all adapter instances read and write one
     * selection, and it outlives any single adapter.
     */
    companion object {
        private val selectedPinState = MutableLiveData(MyTasksLoadState())
        val selectedPinLiveData: LiveData<MyTasksLoadState> = selectedPinState

        fun postSelection(pin: Pin) {
            // postValue delivers on the main thread later, so a read of selectedPinLiveData.value
            // right after this call can still see the old selection.
            selectedPinState.postValue(MyTasksLoadState(pin, false))
        }

        /**
         * Runs the lookup on Dispatchers.Default and posts a fresh state only if the stored pin
         * differs from the selected one. Nothing happens when there is no selection, when the
         * selection is a MyTaskPin, or when no stored pin is found.
         */
        suspend fun reloadSelectedPin() {
            withContext(Dispatchers.Default) {
                val pin = selectedPinLiveData.value?.pin ?: return@withContext
                if (pin is MyTaskPin) return@withContext
                val reloadedPin = BaseMeisterModel.findModelWithId(Pin::class.java, pin.remoteId, pin.remoteId)
                reloadedPin?.let {
                    // When the reloaded pin equals the current one, nothing is posted, so
                    // observers are not triggered for an unchanged pin.
                    if (it == pin) return@let
                    selectedPinState.postValue(MyTasksLoadState(it, true))
                }
            }
        }

        fun clearSelection() {
            selectedPinState.postValue(MyTasksLoadState())
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var onPinClick: ((Pin) -> Unit)? = null
    private var onPinViewUpdate: ((Pin) -> Unit)? = null
    private var onPinSelected: ((Pin) -> Unit)? = null
    private var pins: List<Pin> = emptyList()

    /**
     * True exactly when the current selection is the MyTaskPin entry.
     */
    val isDefaultPinSelected: LiveData<Boolean> = selectedPinLiveData.map {
        it.pin is MyTaskPin
    }

    /**
     * Exposes only the selected remoteId. ItemMyTaskPinBinding observes it, so regular rows update
     * their highlight without a rebind.
     */
    private val selectedPinIdLiveData: LiveData<Long> = selectedPinLiveData.map {
        it.pin.remoteId
    }

    override fun submitList(list: List<Pin>?) {
        // Since in list those pins are contained but not saved to DB for displaying purpose it will be added here

        // Add add_pin
        val existingAddPin = list?.filterIsInstance<AddPin>()
        // An AddPin is appended only when none is present. An existing AddPin keeps its position.
        val modifiedList = if (existingAddPin.isNullOrEmpty()) {
            list?.toMutableList()?.apply { add(AddPin()) }
        } else {
            list?.toMutableList()
        }

        // Adds MyTaskPin and GuestPin to beginning of the list if not already present.
        val myTasks: List<MyTaskPin>? = modifiedList?.filterIsInstance<MyTaskPin>()
        // Only MyTaskPin is checked here. If the list already has one, GuestPin is not added
        // either. Example: [A, B] becomes [MyTaskPin, GuestPin, A, B, AddPin]. A null list stays
        // null and leaves pins empty.
        if (myTasks.isNullOrEmpty()) {
            modifiedList?.add(0, MyTaskPin())
            modifiedList?.add(1, GuestPin())
            super.submitList(modifiedList)
        } else {
            super.submitList(modifiedList)
        }

        // pins always holds the list with the added pins, the same list passed to the adapter.
        pins = modifiedList ?: emptyList()
    }

    fun selectPin(pin: Pin) {
        postSelection(pin)
    }

    fun clearListeners() {
        onPinClick = null
        onPinViewUpdate = null
        onPinSelected = null
    }

    fun getPins(): List<Pin> = pins

    /**
     * View types 0 (MyTaskPin) and 3 (GuestPin) share one layout. Type 2 is AddPin and type 1 is
     * every other pin, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinViewHolder =
        when (viewType) {
            0, 3 -> ItemMyTasksPinBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                PinViewHolder(it)
            }
            1 -> ItemMyTaskPinBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                PinViewHolder(it)
            }
            2 -> ItemAddPinBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                PinViewHolder(it)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType for this Recyclerview.Adapter")
        }

    override fun onBindViewHolder(holder: PinViewHolder, position: Int) {
        // The listener is set again on every bind, so a listener set after the holder was created
        // still reaches it.
        holder.setPinSelectedListener(onPinSelected)
        when (val binding = holder.binding) {
            is ItemMyTaskPinBinding -> {
                val pin = getItem(position)
                // A new observable is built on each bind and given whatever click listeners are
                // current at that moment.
                val pinViewModel = PinViewObservable(pin, resourceProvider, isEditModeEnabled).apply {
                    setPrimaryActionListener(onPinClick)
                    setSecondaryActionListener(onPinViewUpdate)
                }
                binding.pinViewObservable = pinViewModel
                binding.selectedPinId = selectedPinIdLiveData
                binding.lifecycleOwner = lifecycleOwner

                // Only the row at the last adapter position hides its divider. Because submitList
                // appends AddPin, that row is usually the AddPin row instead.
                if (position == itemCount - 1) {
                    // dont show divider for last item in list
                    binding.divider.visibility = View.INVISIBLE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }

                binding.executePendingBindings()
            }
            is ItemAddPinBinding -> {
                binding.pin = getItem(position)
                binding.isBasicUser = isBasicUser
                binding.executePendingBindings()
            }
            is ItemMyTasksPinBinding -> {
                // The selected flag is read once here and not observed, so these rows show a new
                // selection only after they are bound again.
                when (val pin = getItem(position)) {
                    is GuestPin -> binding.viewEntity = pin.createSelectableItem(selectedPinLiveData.value?.pin is GuestPin)
                    is MyTaskPin -> binding.viewEntity = pin.createSelectableItem(selectedPinLiveData.value?.pin is MyTaskPin)
                }
                binding.lifecycleOwner = lifecycleOwner
                binding.executePendingBindings()
            }
        }
    }

    override fun onViewRecycled(holder: PinViewHolder) {
        // Clears the listener so a holder waiting in the recycled pool holds no callback and does
        // not report clicks.
        holder.setPinSelectedListener(null)
        super.onViewRecycled(holder)
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setOnPinClick(listener: ((Pin) -> Unit)?) {
        this.onPinClick = listener
    }

    fun setOnPinViewUpdate(listener: ((Pin) -> Unit)?) {
        this.onPinViewUpdate = listener
    }

    fun setOnPinSelected(listener: ((Pin) -> Unit)?) {
        this.onPinSelected = listener
    }

    /**
     * Any Pin subclass not named here falls to type 1, the regular pin layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MyTaskPin -> 0
            is GuestPin -> 3
            is AddPin -> 2
            else -> 1
        }
    }

    class PinDiffCallback : DiffUtil.ItemCallback<Pin>() {
        /**
         * Items count as the same only when they are equal by ==.
         */
        override fun areItemsTheSame(oldItem: Pin, newItem: Pin): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents count as unchanged when the remoteId matches, so a pin with the same id but
         * changed fields is not redrawn by the diff.
         */
        override fun areContentsTheSame(oldItem: Pin, newItem: Pin): Boolean {
            return oldItem.remoteId == newItem.remoteId
        }
    }

    class PinViewHolder(
        binding: ViewDataBinding,
        onPinSelected: ((Pin) -> Unit)? = null
    ) : BindingViewHolder(binding) {

        /**
         * The constructor argument is only the starting value. onBindViewHolder replaces it on
         * each bind.
         */
        private var pinSelectedListener: ((Pin) -> Unit)? = onPinSelected

        /**
         * Click listeners are attached once, when the holder is created. Each handler reads the
         * item bound at the moment of the click, so holders can be reused.
         */
        init {
            bindClickListeners()
        }

        fun setPinSelectedListener(listener: ((Pin) -> Unit)?) {
            pinSelectedListener = listener
        }

        private fun bindClickListeners() {
            when (binding) {
                is ItemMyTasksPinBinding -> binding.container.setOnClickListener(::onViewEntityClick)
                is ItemAddPinBinding -> binding.container.setOnClickListener(::onPinItemClick)
                is ItemMyTaskPinBinding -> binding.container.setOnClickListener(::onPinViewClick)
            }
        }

        private fun onViewEntityClick(view: View) {
            // Returns early without a listener. The other two handlers reach the same result
            // through the safe call.
            if (pinSelectedListener == null) return
            (binding as ItemMyTasksPinBinding).viewEntity?.pin?.let { pinSelectedListener?.invoke(it) }
        }

        private fun onPinItemClick(view: View) {
            (binding as ItemAddPinBinding).pin?.let { pinSelectedListener?.invoke(it) }
        }

        private fun onPinViewClick(view: View) {
            (binding as ItemMyTaskPinBinding).pinViewObservable?.pin?.let { pinSelectedListener?.invoke(it) }
        }
    }
}
