/*
 * Comment is a task comment model. Gson maps its id, author, text and task id, while formattedText
 * is marked to be skipped by Gson in both directions. Change tracking sees the task and the author
 * as parents.
 */
package com.quadaro.shared.model

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Comment : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1

    /**
     * -1 means there is no author id; parentIdForChange then leaves out the person.
     */
    @Expose
    @SerializedName("person_id")
    var personID: Long = -1L

    @Expose
    var text: String? = null

    @Expose
    @SerializedName("task_id")
    var taskID: Long? = null

    @Expose(deserialize = false, serialize = false)
    var formattedText: String? = null

    override val itemType: String
        get() = "Comment"

    override val parentIdForChange: List<ModelRelationship>
        get() {
            // With taskID 7 and personID 3 the result is [Task 7, Person 3]; with neither set the
            // list is empty.
            val retList = ArrayList<ModelRelationship>()
            taskID?.let {
                retList.add(ModelRelationship(Task::class.java, it))
            }

            if (personID != -1L) {
                retList.add(ModelRelationship(Person::class.java, personID))
            }

            return retList
        }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other?.javaClass != Comment::class.java) return false

        // formattedText is not compared, so comments that differ only in rendered text are equal;
        // hashCode uses the same fields.
        val that = other as Comment?
        if (remoteId != (that ?: return false).remoteId) return false
        if (if (text != null) text != that!!.text else that!!.text != null) return false
        if (if (taskID != null) taskID != that!!.taskID else that!!.taskID != null) return false
        return personID == that!!.personID
    }

    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + if (text != null) text.hashCode() else 0
        result = 31 * result + if (taskID != null) taskID.hashCode() else 0
        result = 31 * result + personID.hashCode()
        return result
    }

    override fun toString(): String {
        // Includes formattedText even though equals does not compare it.
        return super.toString() + ", person_id=" + personID + ", task_id=" + taskID + ", text=" + text + ", formattedText=" + formattedText + "}"
    }
}
