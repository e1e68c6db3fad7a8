/*
 * Backs a custom-field dropdown with an ArrayAdapter whose rows show each item's name next to a
 * checkbox. getView checks the row whose name matches selectedValue and sends clicks on both the
 * row and its checkbox to onClick. onClick reads the row's text, looks the item up by name, and
 * reports either onSelected with the item and its index or onDeselected.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.extension.toDropDownStringables
import com.quadaro.shared.model.DropdownItem

class TaskDetailCustomFieldDropDownAdapter(
    context: Context,
    layoutId: Int = R.layout.item_custom_field_dropdown,
    listOfDropDownItems: List<DropdownItem>,
    private val selectedValue: String?
) : ArrayAdapter<TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable>(
    context, layoutId, R.id.dropdown_item_name, listOfDropDownItems.toDropDownStringables()
), View.OnClickListener {
    private var listener: OnItemSelectionListener? = null
    private val dropDownItems = listOfDropDownItems

    private fun findItemByName(name: String?) = dropDownItems.find { it.name == name }

    /**
     * Yields -1 when no item has that name; with duplicate names, the first match wins for both
     * the item and the index.
     */
    private fun indexOfItemByName(name: String?): Int = findItemByName(name)?.let { dropDownItems.indexOf(it) } ?: -1

    fun setListener(listener: OnItemSelectionListener?) {
        this.listener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        view.setOnClickListener(this)

        val checkBox = view.findViewById<MaterialCheckBox>(R.id.dropdown_item_checkbox)
        checkBox?.setOnClickListener(this)
        // The check state comes only from the constructor's selectedValue, so a redrawn row shows
        // that value and not later clicks.
        checkBox?.isChecked = selectedValue == dropDownItems[position].name

        return view
    }

    /**
     * A row click toggles the checkbox itself before reading its state, while a checkbox click has
     * already toggled it, so that branch only reads isChecked and finds the name through the
     * parent row.
     */
    override fun onClick(v: View?) {
        val itemId = v?.id
        if (itemId == R.id.dropdown_item_container) {
            val checkBox = v?.findViewById<MaterialCheckBox>(R.id.dropdown_item_checkbox)
            val valStr = v?.findViewById<TextView>(R.id.dropdown_item_name)?.text?.toString()
            checkBox?.toggle()
            if (checkBox?.isChecked == true) {
                listener?.onSelected(findItemByName(valStr), indexOfItemByName(valStr))
            } else {
                listener?.onDeselected()
            }
        } else if (itemId == R.id.dropdown_item_checkbox) {
            val checkBox = v as? MaterialCheckBox
            val view = v?.parent as? View
            var valStr: String? = null
            if (view != null) {
                valStr = view.findViewById<TextView>(R.id.dropdown_item_name)?.text?.toString()
            }
            if (checkBox?.isChecked == true)
                listener?.onSelected(findItemByName(valStr), indexOfItemByName(valStr))
            else
                listener?.onDeselected()
        }
    }

    class DropDownItemStringable : DropdownItem() {
        /**
         * ArrayAdapter shows toString in the name view, so this returns the name and falls back to
         * the default text when the name is null.
         */
        override fun toString(): String = name ?: super.toString()
    }

    interface OnItemSelectionListener {
        fun onSelected(editableCustomFieldItem: DropdownItem?, position: Int)
        fun onDeselected()
    }
}
