/*
 * Drives a RecyclerView of task filter pins and keeps one pin selection that every adapter
 * instance shares through companion LiveData. Callers pass lists to submitList, which adds the
 * default, guest and add entries before handing the list to the ListAdapter diff. getItemViewType
 * and onCreateViewHolder map each pin kind to one of three binding layouts. onBindViewHolder wires
 * the adapter-level lambdas and the shared selection into each binding. Each holder's click
 * listeners read the pin back from its binding and report it through onPinSelected, so the setters
 * and setLifecycleOwner must be called before items bind.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.MyTasksPinBinding
import app.databinding.PinItemBinding
import app.databinding.ViewEntityBinding2
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.features.dashboard.mytasks.model.AddPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyTasksFilterAdapter(
    private val isEditModeEnabled: LiveData<Boolean>
) : ListAdapter<Pin, MyTasksFilterAdapter.PinViewHolder>(DiffCallback()) {

    //region Companion
    companion object {
        /**
         * Lives in the companion, so selection survives adapter re-creation and is seen by all
         * instances; it starts on a default MyTaskPin with the flag set to true.
         */
        private val selectedPinState = MutableLiveData(PinChangeEvent(MyTaskPin(), true))
        private val selectedPinLiveData: LiveData<PinChangeEvent> = selectedPinState

        /**
         * User selections post with the flag false, while reloads and resets post true. postValue
         * lets this run off the main thread.
         */
        private fun postPin(pin: Pin) {
            selectedPinState.postValue(PinChangeEvent(pin, false))
        }

        fun getSelectedPinLiveData(): LiveData<PinChangeEvent> = selectedPinLiveData

        /**
         * Runs on the IO dispatcher and returns early when nothing is selected or the default pin
         * is selected. It posts only when the stored pin was found and differs from the current
         * one by equals, so an unchanged pin triggers no observers.
         */
        suspend fun reloadSelectedPin() {
            withContext(Dispatchers.IO) {
                val currentPin = getSelectedPinLiveData().value?.pin
                if (currentPin == null || currentPin is MyTaskPin) return@withContext
                val updatedPin = BaseMeisterModel.findModelWithId(Pin::class.java, currentPin.remoteId, currentPin.remoteId)
                if (updatedPin != null && updatedPin != currentPin) {
                    selectedPinState.postValue(PinChangeEvent(updatedPin, true))
                }
            }
        }

        fun selectDefaultPin() {
            selectedPinState.postValue(PinChangeEvent(MyTaskPin(), true))
        }
    }
    //endregion

    //region Parameters
    private var lifecycleOwner: LifecycleOwner? = null
    private var onPinDragged: ((Pin) -> Unit)? = null
    private var onPinAction: ((Pin) -> Unit)? = null
    //endregion

    //region Callbacks
    private var onPinSelected: ((Pin) -> Unit)? = null
    //endregion

    //region Pin state
    /**
     * `true` if the default [MyTaskPin] is selected.
     */
    val isDefaultPinSelected: LiveData<Boolean> = selectedPinLiveData.map { (pin) -> pin is MyTaskPin }

    /**
     * Exposes only the remoteId so pin bindings can compare it with their own item to mark the
     * selection.
     */
    private val selectedPinIdLiveData: LiveData<Long> = selectedPinLiveData.map { (pin) -> pin.remoteId }

    /**
     * Holds the last list built by submitList, including the added entries. It is set at once,
     * while the ListAdapter applies the same list after an asynchronous diff.
     */
    var pins: List<Pin> = emptyList()
        private set

    /**
     * These numbers must match the cases in onCreateViewHolder: 0 and 3 share one layout, 1 is a
     * regular pin and 2 is the add entry.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MyTaskPin -> 0
            is GuestPin -> 3
            is AddPin -> 2
            else -> 1
        }
    }
    //endregion

    //region Adapter methods
    /**
     * Overriden the submit list method to add the add, default and guest items
     * if they are not already present on the list
     */
    override fun submitList(list: MutableList<Pin>?) {
        val finalList: MutableList<Pin>?

        val addPin = list?.filterIsInstance<AddPin>()
        // The AddPin is appended at the end only when the list has none, so resubmitting an
        // already built list adds no second one.
        if (addPin.isNullOrEmpty()) {
            finalList = list?.toMutableList()
            finalList?.add(AddPin())
        } else {
            finalList = list?.toMutableList()
        }

        val myTaskPin = finalList?.filterIsInstance<MyTaskPin>()

        // The guest entry is added only together with a missing default pin. For example, [A, B]
        // becomes [MyTaskPin, GuestPin, A, B, AddPin]. A null list stays null, so the adapter
        // clears and pins becomes empty.
        if (myTaskPin.isNullOrEmpty()) {
            finalList?.add(0, MyTaskPin())
            // since there was no default pin, we can assume
            // there isn't a guest filter either, so we add it here
            finalList?.add(1, GuestPin())
            super.submitList(finalList)
        } else {
            super.submitList(finalList)
        }
        pins = finalList ?: emptyList()
    }

    fun selectPin(pin: Pin) {
        postPin(pin)
    }

    override fun onBindViewHolder(holder: PinViewHolder, position: Int) {
        // The callback is set again on every bind because onViewRecycled clears it from the
        // holder.
        holder.setOnPinSelected(onPinSelected)
        when (val binding = holder.binding) {
            is MyTasksPinBinding -> {
                val currentItem = getItem(position)
                val viewObservable = PinViewObservable(currentItem, isEditModeEnabled)
                viewObservable.onSecondaryAction = onPinDragged
                viewObservable.onPrimaryAction = onPinAction
                binding.pinViewObservable = viewObservable
                // Passed as LiveData, so with the lifecycle owner set the binding updates when the
                // selection changes, without a rebind.
                binding.selectedPinId = selectedPinIdLiveData
                binding.lifecycleOwner = lifecycleOwner

                // Hides the divider only under the item at the last adapter position.
                if (position == itemCount - 1) {
                    binding.pinDivider.visibility = View.INVISIBLE
                } else {
                    binding.pinDivider.visibility = View.VISIBLE
                }
                binding.executePendingBindings()
            }
            is PinItemBinding -> {
                binding.pin = getItem(position)
                // Recomputed on each bind, so the add entry reflects the user's current pro status
                // when it is shown.
                binding.isBasicUser = !MeistertaskLoginManager.isUserPro()
                binding.executePendingBindings()
            }
            is ViewEntityBinding2 -> {
                val item = getItem(position)
                // The selected flag is a snapshot of the shared selection taken at bind time.
                // These rows change their highlight only when they are bound again.
                when (item) {
                    is GuestPin -> binding.viewEntity = item.createListItem(selectedPinLiveData.value?.pin is GuestPin)
                    is MyTaskPin -> binding.viewEntity = item.createListItem(selectedPinLiveData.value?.pin is MyTaskPin)
                }
                binding.lifecycleOwner = lifecycleOwner
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinViewHolder {
        return when (viewType) {
            0,
            3 -> {
                val binding = ViewEntityBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PinViewHolder(binding)
            }
            1 -> {
                val binding = MyTasksPinBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PinViewHolder(binding)
            }
            2 -> {
                val binding = PinItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PinViewHolder(binding)
            }
            else -> {
                // Reached only if getItemViewType returns a number with no case here.
                throw IllegalArgumentException("Unknown viewType: $viewType for this Recyclerview.Adapter")
            }
        }
    }

    override fun onViewRecycled(holder: PinViewHolder) {
        holder.setOnPinSelected(null)
        super.onViewRecycled(holder)
    }

    /**
     * Releases only the adapter's lambdas. Holders keep their own onPinSelected until they are
     * rebound or recycled.
     */
    fun clearCallbacks() {
        onPinDragged = null
        onPinAction = null
        onPinSelected = null
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setOnPinDragged(onPinDragged: ((Pin) -> Unit)?) {
        this.onPinDragged = onPinDragged
    }

    fun setOnPinAction(onPinAction: ((Pin) -> Unit)?) {
        this.onPinAction = onPinAction
    }

    fun setOnPinSelected(onPinSelected: ((Pin) -> Unit)?) {
        this.onPinSelected = onPinSelected
    }

    class PinViewHolder(
        binding: ViewDataBinding,
        private var onPinSelected: ((Pin) -> Unit)? = null
    ) : BaseViewHolder(binding) {
        /**
         * Listeners are attached once per holder based on its binding type. Each click reads the
         * pin bound at that moment, so rebinding needs no new listener.
         */
        init {
            bindClickListeners()
        }

        private fun bindClickListeners() {
            when (val binding = binding) {
                is ViewEntityBinding2 -> {
                    binding.constraintRoot.setOnClickListener { view -> this.onGuestClick(view) }
                }
                is PinItemBinding -> {
                    binding.rootLayout.setOnClickListener {
                        this.onAddClick(it)
                    }
                }
                is MyTasksPinBinding -> binding.rootLayout.setOnClickListener { this.onMyTaskClick(it) }
            }
        }

        private fun onGuestClick(view: View) {
            val viewEntityBinding = binding as ViewEntityBinding2
            // A click before any entity is bound is ignored.
            val pin = viewEntityBinding.viewEntity?.pin ?: return
            onPinSelected?.invoke(pin)
        }

        private fun onAddClick(view: View) {
            val pinItemBinding = binding as PinItemBinding
            val pin = pinItemBinding.pin ?: return
            onPinSelected?.invoke(pin)
        }

        private fun onMyTaskClick(view: View) {
            val binding = binding as MyTasksPinBinding
            binding.pinViewObservable?.let { viewObservable ->
                val pin = viewObservable.pin ?: return
                onPinSelected?.invoke(pin)
            }
        }

        fun setOnPinSelected(onPinSelected: ((Pin) -> Unit)?) {
            this.onPinSelected = onPinSelected
        }
    }

    /**
     * Items are matched by remoteId, so a pin whose other fields change keeps its row and is
     * rebound when equals reports a difference.
     */
    class DiffCallback : DiffUtil.ItemCallback<Pin>() {
        override fun areItemsTheSame(oldItem: Pin, newItem: Pin): Boolean {
            return oldItem.remoteId == newItem.remoteId
        }

        override fun areContentsTheSame(oldItem: Pin, newItem: Pin): Boolean {
            return oldItem == newItem
        }
    }
}
