/*
 * Renders one add-subtask row from a data-binding layout whose state lives in an
 * AddSubtaskItemViewObservable. Text is submitted from either a debounced click or the keyboard's
 * Done action. Both paths go through submitSubtask, which hands the text to the onAddSubtask
 * callback and then clears the field through the observable. When the user is not pro, a click
 * opens the paywall instead of submitting. The nested view holder creates the view for a
 * RecyclerView and swaps in a new observable and permission data on each bind.
 */
package com.quadaro.meistertask.view.subtask

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.extension.setUppercaseHint
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.util.DebouncedClickListener
import app.databinding.AddSubtaskItemBinding

class AddSubtaskItemView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TextView.OnEditorActionListener, DebouncedClickListener {

    private val binding: AddSubtaskItemBinding = AddSubtaskItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pushes the new observable into the binding and flushes it at once, so the row shows the new
     * state straight away rather than on the next binding pass.
     */
    var viewObservable: AddSubtaskItemViewObservable? = null
        set(value) {
            binding.viewObservable = value
            binding.executePendingBindings()
            field = value
        }

    /**
     * Only the view holder's bind can change this value.
     */
    var permissionData: PermissionData = PermissionData()
        private set

    var onAddSubtask: (text: String) -> Unit = {}

    init {
        binding.viewObservable = viewObservable
        binding.onClickListener = this
        binding.inputText.setUppercaseHint(
            ResourceIds.addSubtaskHint,
            DimenResources.addSubtaskHintSize,
        )
        binding.inputText.setOnEditorActionListener(this)
        // Setting the raw input type keeps the view's own layout flags, while the keyboard shows a
        // Done key.
        binding.inputText.setEditTextMultilineWithActionDone()
    }

    private fun submitSubtask() {
        // Null or blank text stops here, but only once an observable is set, because the test
        // compares the result with false.
        if (viewObservable?.hasText() == false) {
            return
        }

        val text = viewObservable?.text.toString()
        // The callback receives the text before the field is cleared. Resetting text afterwards
        // notifies the binding, which empties the input.
        onAddSubtask.invoke(text)
        binding.inputText.clearFocus()
        viewObservable?.text = ""
    }

    private fun EditText.setEditTextMultilineWithActionDone() {
        setRawInputType(InputType.TYPE_CLASS_TEXT)
        imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun doClick(v: View?) {
        // Only an explicit non-pro answer opens the paywall; a null observable falls through to
        // submit.
        if (viewObservable?.isProUser() == false) {
            // Paywall
            val context = v?.context ?: return
            viewObservable?.presentPro(context)
        } else {
            submitSubtask()
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> submitSubtask()
        }

        // Returns true for every action, so the view consumes all editor actions, not just Done.
        return true
    }

    class AddSubtaskItemViewHolder(private val addSubtaskItemView: AddSubtaskItemView) : RecyclerView.ViewHolder(addSubtaskItemView) {

        fun getBinding() = addSubtaskItemView.binding

        fun bind(viewObservable: AddSubtaskItemViewObservable, permissionData: PermissionData) {
            addSubtaskItemView.viewObservable = viewObservable
            addSubtaskItemView.permissionData = permissionData
        }

        /**
         * A lambda that takes a CharSequence fits the String-typed property, because every String
         * is a CharSequence.
         */
        fun setOnAddSubtask(onAddSubtask: (text: CharSequence) -> Unit) {
            addSubtaskItemView.onAddSubtask = onAddSubtask
        }

        companion object {
            fun create(parent: View): AddSubtaskItemViewHolder {
                val addSubtaskItemView = AddSubtaskItemView(parent.context)
                // Full width and wrapped height, so each row spans the list.
                addSubtaskItemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                return AddSubtaskItemViewHolder(addSubtaskItemView)
            }
        }
    }
}
