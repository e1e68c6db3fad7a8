/*
 * Backs a RecyclerView of members, showing each as selected when a subscription is stored under
 * its remoteId. setSubscriptions fills the id-keyed map, and setMembers supplies the rows plus the
 * edit flags. Binding builds a PersonItemViewModel for each row. Row clicks run one shared toggle,
 * which notifies the OnWatchingChangeListener and then updates the map so later binds show the
 * change.
 */
package com.quadaro.meistertask.features.task.watching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WatchingItemBinding
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.util.extension.isKeyPresent
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.repository.PersonRepository

class WatchingAdapter(private val onWatchingChangeListener: OnWatchingChangeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by person remoteId; a lookup decides both a row's selected state and whether a click
     * adds or removes.
     */
    private val subscriptions: LongSparseArray<TaskSubscription> = LongSparseArray()

    private var members: List<Person> = emptyList()
    private var editable: Boolean = true
    private var editableOnlyCurrentUser = true

    /**
     * Null persons are ignored. The listener is called before the map changes, so
     * onSubscriptionRemoved still receives the stored subscription.
     */
    private val onPersonSelectedListener = { person: Person? ->
        if (person != null) {
            if (subscriptions.containsKey(person.remoteId)) {
                //The member is already watching this card.
                onWatchingChangeListener.onSubscriptionRemoved(subscriptions[person.remoteId])
                subscriptions.remove(person.remoteId)
            } else {
                // Carries only personId, which is enough for a second click to find the key and
                // take the removal path.
                val subscription = TaskSubscription()
                subscription.personId = person.remoteId
                onWatchingChangeListener.onSubscriptionAdded(person)
                subscriptions.put(person.remoteId, subscription)
            }
        }
    }

    init {
        // Ids come from getItemId, which returns each member's remoteId.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun getItemId(position: Int): Long {
        return members[position].remoteId
    }

    fun setSubscriptions(people: List<TaskSubscription>?) {
        subscriptions.clear()
        if (people != null) {
            people.forEach {
                val personId = it.personId
                if (personId != null) {
                    // Converted to Long to match the remoteId keys; entries with a null personId
                    // are skipped, and a later duplicate personId overwrites the earlier one.
                    val idPerson = personId.toLong()
                    subscriptions.put(idPerson, it)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updatePersonSubscriptions(person: Person?, taskSubscriptions: List<TaskSubscription>?) {
        if (person == null) return

        // The position is taken before the map is rebuilt; setSubscriptions already refreshes
        // every row.
        val personPosition = members.indexOf(person)
        setSubscriptions(taskSubscriptions)
        notifyItemChanged(personPosition)
    }

    fun setMembers(members: List<Person>, editable: Boolean, editableOnlyCurrentUser: Boolean) {
        this.editable = editable
        this.editableOnlyCurrentUser = editableOnlyCurrentUser
        this.members = members
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as WatchingViewHolder).binding
        // With editing off but allowed for the current user, a row is editable only if
        // PersonRepository reports that remoteId exists for the user; otherwise every row uses
        // editable.
        val isEditable = if (!editable && editableOnlyCurrentUser) {
            PersonRepository.getInstance().existsForUser(members[position].remoteId)
        } else {
            editable
        }
        binding.viewModel = PersonItemViewModel(
            person = members[position],
            isSelected = subscriptions.isKeyPresent(members[position].remoteId),
            isEditable = isEditable,
            onPersonSelectedListener = onPersonSelectedListener,
        )
        // Applies the new view model at once instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<WatchingItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.watchingItem, parent, false)
        return WatchingViewHolder(binding)
    }

    class WatchingViewHolder(val binding: WatchingItemBinding) : RecyclerView.ViewHolder(binding.root)

}
