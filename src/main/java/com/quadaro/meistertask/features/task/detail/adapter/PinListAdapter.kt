/*
 * Feeds a RecyclerView with pin rows plus a trailing add-pin entry, and inflates each kind with
 * its own data binding. submitList appends the add-pin entry when it is missing and keeps a copy
 * of what it submits in pins. onBindViewHolder gives each holder the selection callbacks, and
 * binds pin rows to a PinViewObservable that carries the click callbacks, the selected-pin
 * LiveData and the lifecycle owner. Each holder's click listener chooses between select and
 * unselect, and onViewRecycled clears the holder's callbacks until the next bind sets them again.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import app.databinding.MyTasksPinBinding
import app.databinding.PinItemBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.model.AddPin
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable
import com.quadaro.shared.model.Pin
import com.quadaro.shared.util.MeistertaskLoginManager

/**
 * Shows the list of pins, followed by an entry for adding a new pin.
 */
class PinListAdapter(
    private val selectedPinIdLiveData: LiveData<Long?>,
    private val isEditModeEnabled: LiveData<Boolean>
) : ListAdapter<Pin, PinListAdapter.PinViewHolder>(MyTasksFilterAdapter.DiffCallback()) {
    /**
     * Passed to each holder on bind; a pin-row click calls one or the other depending on whether
     * that pin is currently selected.
     */
    private var onPinSelected: ((Pin) -> Unit)? = null
    private var onPinUnselected: ((Pin) -> Unit)? = null

    /**
     * Set on the PinViewObservable at bind time: the click becomes its secondary action and the
     * long click its primary one.
     */
    private var onPinLongClick: ((Pin) -> Unit)? = null
    private var onPinClick: ((Pin) -> Unit)? = null

    /**
     * Assigned to pin-row bindings so they can observe the selected-pin LiveData; it stays null
     * until setLifecycleOwner is called.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var pins: List<Pin> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is AddPin) 0 else 1
    }

    /**
     * With a null list the safe call makes the check null rather than false, so null is submitted
     * and pins becomes empty. For example, [A, B] is submitted as [A, B, AddPin], while a list
     * that already holds an AddPin passes unchanged.
     */
    override fun submitList(list: List<Pin>?) {
        // Append the add-pin entry when the list doesn't contain one yet
        if (list?.any { it is AddPin } == false) {
            val listWithAddButton = list?.toMutableList()?.apply {
                add(AddPin())
            }
            super.submitList(listWithAddButton)
            pins = listWithAddButton.orEmpty()
        } else {
            super.submitList(list)
            pins = list.orEmpty()
        }
    }

    // MARK: - Public

    fun setOnPinSelected(listener: ((Pin) -> Unit)?) {
        this.onPinSelected = listener
    }

    fun setOnPinUnselected(listener: ((Pin) -> Unit)?) {
        this.onPinUnselected = listener
    }

    fun setOnPinLongClick(listener: ((Pin) -> Unit)?) {
        this.onPinLongClick = listener
    }

    fun setOnPinClick(listener: ((Pin) -> Unit)?) {
        this.onPinClick = listener
    }

    fun clearListeners() {
        onPinSelected = null
        onPinUnselected = null
        onPinLongClick = null
        onPinClick = null
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        this.lifecycleOwner = owner
    }

    /**
     * Returns the last submitted list, including the add-pin entry.
     */
    fun getPins() = pins

    // MARK: RecyclerView.Adapter

    override fun onBindViewHolder(holder: PinViewHolder, position: Int) {
        // Set again on every bind because onViewRecycled nulls them.
        holder.setOnPinSelected(onPinSelected)
        holder.setOnPinUnselected(onPinUnselected)

        val viewHolder = holder.binding

        if (viewHolder is MyTasksPinBinding) {
            val pin = getItem(position)
            PinViewObservable(pin, isEditModeEnabled).apply {
                onSecondaryAction = onPinClick
                onPrimaryAction = onPinLongClick
                viewHolder.pinViewObservable = this
            }

            viewHolder.selectedPinId = selectedPinIdLiveData
            viewHolder.lifecycleOwner = lifecycleOwner

            // Hides the divider only at the adapter's final position.
            if (position == itemCount - 1) {
                viewHolder.pinDivider.visibility = View.INVISIBLE
            } else {
                viewHolder.pinDivider.visibility = View.VISIBLE
            }

            viewHolder.executePendingBindings()
        } else if(viewHolder is PinItemBinding) {
            viewHolder.pin = getItem(position)
            // Read from the login manager at each bind rather than cached.
            viewHolder.isBasicUser = !MeistertaskLoginManager.isUserPro()
            viewHolder.executePendingBindings()
        }
    }

    /**
     * Type 0 is the add-pin entry, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinViewHolder {
        return if (viewType == 0) {
            val binding = PinItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PinViewHolder(binding)
        } else {
            val binding = MyTasksPinBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PinViewHolder(binding)
        }
    }

    override fun onViewRecycled(holder: PinViewHolder) {
        holder.setOnPinSelected(null)
        holder.setOnPinUnselected(null)

        super.onViewRecycled(holder)
    }

    // MARK: - Inner Classes

    class PinViewHolder(
        binding: ViewDataBinding,
        private var onPinSelected: ((Pin) -> Unit)? = null,
        private var onPinUnselected: ((Pin) -> Unit)? = null
    ) : BaseViewHolder(binding) {
        /**
         * Listeners are attached once per holder and read the callback fields at click time, so
         * later setter calls take effect without rebinding.
         */
        init {
            bindClickListeners()
        }

        private fun bindClickListeners() {
            when (binding) {
                is MyTasksPinBinding -> binding.rootLayout.setOnClickListener {
                    // Clicks that arrive before the binding has an observable and a pin are
                    // ignored.
                    val pinViewObservable =
                        binding.pinViewObservable ?: return@setOnClickListener
                    val pin = pinViewObservable.pin ?: return@setOnClickListener

                    // If the pin is already selected, unselect it
                    val selectedPinId = binding.selectedPinId
                    // For example, with selected id 42, clicking the pin whose remoteId is 42
                    // unselects it, and clicking any other pin selects that pin.
                    if (selectedPinId != null && selectedPinId.value == pin.remoteId) {
                        onPinUnselected?.invoke(pin)
                    } else {
                        onPinSelected?.invoke(pin)
                    }
                }
                is PinItemBinding -> binding.rootLayout.setOnClickListener {
                    // The add-pin entry has no toggle: a click always reports selection.
                    val pin = binding.pin ?: return@setOnClickListener
                    onPinSelected?.invoke(pin)
                }
            }
        }

        fun setOnPinSelected(listener: ((Pin) -> Unit)?) {
            onPinSelected = listener
        }

        fun setOnPinUnselected(listener: ((Pin) -> Unit)?) {
            onPinUnselected = listener
        }
    }

    companion object
}
