/*
 * Maps this module's twelve data-binding layouts to their generated binding classes and back
 * again. When asked for a binding, the static table first decides whether a layout id belongs to
 * this module, and then the root view's tag chooses and checks the binding class. getLayoutId
 * works in the other direction, turning a root tag string into a layout id. Layouts and variable
 * names that this class does not handle are left to the mappers returned by collectDependencies.
 */
package com.quadaro.meistertask.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.AdapterMyTasksFilterDefaultBinding;
import bindings.AdapterMyTasksFilterPinBinding;
import bindings.AdapterPersonalChecklistItemAddBinding;
import bindings.AdapterPersonalChecklistItemBinding;
import bindings.AdapterPinAddBinding;
import bindings.AdapterProjectGroupBinding2;
import bindings.AdapterProjectListItemBinding;
import bindings.BottomSheetMyTasksFilterBinding;
import bindings.DialogCreatePinBinding;
import bindings.FragmentMyPersonalChecklistBinding;
import bindings.FragmentMyTaskListBinding2;
import bindings.FragmentNewProjectListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Keyed by the layout resource ids from LayoutTagIds, with a local index from 1 to 12 as the
     * value, which selects a switch case in getDataBinder. SparseIntArray.get returns 0 for a
     * missing key, so 0 means "not a layout of this module", which is why the indices start at 1.
     * The capacity of 12 matches the number of entries. Adding a layout needs a new entry here, a
     * new case in getDataBinder and a new tag in getLayoutId.
     */
    private static final SparseIntArray layoutIdsByTag = new SparseIntArray(12);
    static {
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_MY_TASKS_FILTER_DEFAULT, 1);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_MY_TASKS_FILTER_PIN, 2);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_PERSONAL_CHECKLIST_ITEM, 3);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_PERSONAL_CHECKLIST_ITEM_ADD, 4);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_PIN_ADD, 5);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_PROJECT_GROUP, 6);
        layoutIdsByTag.put(LayoutTagIds.ADAPTER_PROJECT_LIST_ITEM, 7);
        layoutIdsByTag.put(LayoutTagIds.BOTTOM_SHEET_MY_TASKS_FILTER, 8);
        layoutIdsByTag.put(LayoutTagIds.DIALOG_CREATE_PIN, 9);
        layoutIdsByTag.put(LayoutTagIds.FRAGMENT_MY_PERSONAL_CHECKLIST, 10);
        layoutIdsByTag.put(LayoutTagIds.FRAGMENT_MY_TASK_LIST, 11);
        layoutIdsByTag.put(LayoutTagIds.FRAGMENT_NEW_PROJECT_LIST, 12);
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below, which cover layouts and
        // variables declared outside this module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quadaro.meisterkit.DataBinderMapperImpl());
        result.add(new com.quadaro.shared.DataBinderMapperImpl());
        result.add(new com.quadaro.sharedUi.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Translates the layout id to its local index. Any layout not registered in the static
        // table gives 0 and goes straight to the final return null.
        int localizedLayoutId = layoutIdsByTag.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag holds the layout name plus a suffix, for example
            // "layout/dialog_create_pin_0". A null tag is treated as an error here rather than as
            // a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the one tag string for its own layout. A view whose tag names
            // a different layout throws IllegalArgumentException with the tag it received, so a
            // mismatched layout id and view never produce a binding of the wrong class. Example:
            // FRAGMENT_MY_TASK_LIST maps to 11, and a view tagged "layout/fragment_my_task_list_0"
            // returns a FragmentMyTaskListBinding2.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/adapter_my_tasks_filter_default_0".equals(tag)) {
                        return new AdapterMyTasksFilterDefaultBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_my_tasks_filter_default is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/adapter_my_tasks_filter_pin_0".equals(tag)) {
                        return new AdapterMyTasksFilterPinBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_my_tasks_filter_pin is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/adapter_personal_checklist_item_0".equals(tag)) {
                        return new AdapterPersonalChecklistItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_personal_checklist_item is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/adapter_personal_checklist_item_add_0".equals(tag)) {
                        return new AdapterPersonalChecklistItemAddBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_personal_checklist_item_add is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/adapter_pin_add_0".equals(tag)) {
                        return new AdapterPinAddBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_pin_add is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/adapter_project_group_0".equals(tag)) {
                        return new AdapterProjectGroupBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_project_group is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/adapter_project_list_item_0".equals(tag)) {
                        return new AdapterProjectListItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_project_list_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/bottom_sheet_my_tasks_filter_0".equals(tag)) {
                        return new BottomSheetMyTasksFilterBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_my_tasks_filter is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_create_pin_0".equals(tag)) {
                        return new DialogCreatePinBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_create_pin is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_my_personal_checklist_0".equals(tag)) {
                        return new FragmentMyPersonalChecklistBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_personal_checklist is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_my_task_list_0".equals(tag)) {
                        return new FragmentMyTaskListBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_task_list is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_new_project_list_0".equals(tag)) {
                        return new FragmentNewProjectListBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_project_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in the table; null signals that this mapper
        // does not handle the id.
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Multi-root variant: a null or empty array returns null before any lookup. For a known
        // layout it only checks that the first view has a tag, and then returns null, because no
        // binding class is built for multiple roots here.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdsByTag.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // The inverse of the table lookup: it maps a root view tag string to its layout id. A null
        // tag or any unrecognised tag gives 0, the same "not handled" value that SparseIntArray
        // produces in getDataBinder.
        if(tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/adapter_my_tasks_filter_default_0": return LayoutTagIds.ADAPTER_MY_TASKS_FILTER_DEFAULT;
            case "layout/adapter_my_tasks_filter_pin_0": return LayoutTagIds.ADAPTER_MY_TASKS_FILTER_PIN;
            case "layout/adapter_personal_checklist_item_0": return LayoutTagIds.ADAPTER_PERSONAL_CHECKLIST_ITEM;
            case "layout/adapter_personal_checklist_item_add_0": return LayoutTagIds.ADAPTER_PERSONAL_CHECKLIST_ITEM_ADD;
            case "layout/adapter_pin_add_0": return LayoutTagIds.ADAPTER_PIN_ADD;
            case "layout/adapter_project_group_0": return LayoutTagIds.ADAPTER_PROJECT_GROUP;
            case "layout/adapter_project_list_item_0": return LayoutTagIds.ADAPTER_PROJECT_LIST_ITEM;
            case "layout/bottom_sheet_my_tasks_filter_0": return LayoutTagIds.BOTTOM_SHEET_MY_TASKS_FILTER;
            case "layout/dialog_create_pin_0": return LayoutTagIds.DIALOG_CREATE_PIN;
            case "layout/fragment_my_personal_checklist_0": return LayoutTagIds.FRAGMENT_MY_PERSONAL_CHECKLIST;
            case "layout/fragment_my_task_list_0": return LayoutTagIds.FRAGMENT_MY_TASK_LIST;
            case "layout/fragment_new_project_list_0": return LayoutTagIds.FRAGMENT_NEW_PROJECT_LIST;
        }
        return 0;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        // Binding variable names are resolved by the mappers from collectDependencies.
        return null;
    }
    
}
