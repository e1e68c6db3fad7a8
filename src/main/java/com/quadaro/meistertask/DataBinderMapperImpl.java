/*
 * Resolves a layout resource id plus an inflated root view into the generated binding object for
 * that layout. A static SparseIntArray turns the resource id into a local number. getDataBinder
 * splits those numbers into blocks of fifty and hands each block to its own switch method. That
 * method compares the root view's tag with the expected string before it constructs the binding
 * class. An unmapped id yields null, a null tag throws RuntimeException, and a tag matching no
 * expected string throws IllegalArgumentException. A second getDataBinder serves two multi-view
 * layouts, and collectDependencies returns three further mappers.
 */
package com.quadaro.meistertask;

import app.databinding.AddChecklistItemBinding2;
import app.databinding.AddEditCustomFieldTypesBindingImpl;
import app.databinding.AddProjectBinding2;
import app.databinding.AddSubtaskItemBinding2;
import app.databinding.ArchivedTasksBindingImpl;
import app.databinding.AssigneeBinding;
import app.databinding.AttachmentItemBindingImpl;
import app.databinding.AttachmentListBindingImpl;
import app.databinding.AttachmentsToggleBindingImpl;
import app.databinding.AutomationAssignBinding2;
import app.databinding.AutomationDetailBinding;
import app.databinding.AutomationDetailsBinding3;
import app.databinding.AutomationDetailsBindingImpl;
import app.databinding.AutomationRowBinding2;
import app.databinding.AutomationTagsBinding2;
import app.databinding.AutomationTaskMoveBinding2;
import app.databinding.AutomationToolbarBinding;
import app.databinding.AutomationsBinding2;
import app.databinding.BackendDebugBinding;
import app.databinding.BackgroundItemBinding;
import app.databinding.ButtonBarBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardSwitchBinding;
import app.databinding.CheckableTaskItemBinding;
import app.databinding.ChecklistItemBinding;
import app.databinding.ChecklistItemEditBinding;
import app.databinding.ChipBinding2;
import app.databinding.ClickableImageBindingImpl;
import app.databinding.ClickableLayoutBinding;
import app.databinding.ClickableLayoutBindingImpl;
import app.databinding.CommentBindingImpl;
import app.databinding.CustomFieldTypesBinding2;
import app.databinding.DashboardFragmentBinding;
import app.databinding.DashboardFragmentBinding2;
import app.databinding.DashboardItemBinding;
import app.databinding.DashboardPinsBindingImpl;
import app.databinding.DayCheckBinding;
import app.databinding.DayItemBindingImpl;
import app.databinding.DayTextBinding;
import app.databinding.EditProjectBinding2;
import app.databinding.EditSectionBinding2;
import app.databinding.EmptyStateBinding2;
import app.databinding.EntityClickBinding2;
import app.databinding.EntityItemBinding;
import app.databinding.EntityTextBinding;
import app.databinding.FabMenuBinding2;
import app.databinding.FilterItemBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.GreetingBinding;
import app.databinding.HeaderItemBinding2;
import app.databinding.HeaderItemImplBinding;
import app.databinding.HeightBinding2;
import app.databinding.HintTextBindingImpl;
import app.databinding.IconViewBinding;
import app.databinding.InfoSnackbarBindingImpl;
import app.databinding.ItemViewModelBindingImpl;
import app.databinding.LabelEditBinding;
import app.databinding.LabelItemBinding2;
import app.databinding.ListScrollBinding;
import app.databinding.MemberListBinding;
import app.databinding.MemberRowBinding;
import app.databinding.MultilineEditTextBinding;
import app.databinding.MyTaskListBinding2;
import app.databinding.NewTaskWidgetBinding2;
import app.databinding.NotificationItemBinding;
import app.databinding.PersonDetailBinding;
import app.databinding.PersonItemBinding2;
import app.databinding.PersonItemBindingImpl;
import app.databinding.PersonTitleBinding;
import app.databinding.PersonViewBindingImpl;
import app.databinding.PersonalChecklistBinding2;
import app.databinding.PinBindingImpl;
import app.databinding.PinItemBinding2;
import app.databinding.PinItemBindingImpl;
import app.databinding.PinViewBinding2;
import app.databinding.PinsBinding2;
import app.databinding.PlanSettingsItemBinding;
import app.databinding.ProgressBarBindingImpl;
import app.databinding.ProjectDetailBinding2;
import app.databinding.ProjectEditBindingImpl;
import app.databinding.ProjectFilterBinding2;
import app.databinding.ProjectListBinding2;
import app.databinding.ProjectOverviewBinding;
import app.databinding.ProjectSectionBinding2;
import app.databinding.RadioItemBindingImpl;
import app.databinding.ReactionChipBinding2;
import app.databinding.RecurringDueDateDialogBinding;
import app.databinding.RecurringTasksBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.ScrollListBinding;
import app.databinding.SearchBinding2;
import app.databinding.SectionOverviewBinding;
import app.databinding.SelectableItemBinding;
import databinding.Settings2;
import app.databinding.SettingsItemBinding2;
import app.databinding.SettingsScreenBinding;
import app.databinding.SubtaskItemBinding2;
import app.databinding.SubtaskItemBinding3;
import app.databinding.SwitchItemBinding;
import app.databinding.TaskAssigneesBinding;
import app.databinding.TaskDetailAdapterActivityBinding;
import app.databinding.TaskDetailBinding2;
import app.databinding.TaskDetailBinding3;
import app.databinding.TaskDetailCustomFieldBinding;
import app.databinding.TaskDetailEditBinding;
import app.databinding.TaskDetailItemBinding5;
import app.databinding.TaskDetailItemBinding6;
import app.databinding.TaskDetailItemBinding7;
import app.databinding.TaskDetailItemBindingImpl;
import app.databinding.TaskLabelBinding;
import app.databinding.TaskMemberBinding;
import app.databinding.TaskRelationItemBindingImpl;
import app.databinding.TaskRelationsBindingImpl;
import app.databinding.TaskScheduleBottomSheetBindingImpl;
import app.databinding.TaskStatusBinding;
import app.databinding.TaskStatusBinding3;
import app.databinding.TaskTileBinding;
import app.databinding.TaskTitleBinding;
import app.databinding.TimeTrackingBinding2;
import app.databinding.TimeTrackingChartBindingImpl;
import app.databinding.TimeTrackingEditBinding2;
import app.databinding.TimeTrackingItemBinding;
import app.databinding.TimeTrackingItemBinding2;
import app.databinding.TimeTrackingMemberBinding2;
import app.databinding.TimeTrackingOverviewBinding2;
import app.databinding.TitleBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.ToolbarLayoutBinding2;
import app.databinding.ToolbarRecyclerBinding2;
import app.databinding.UserNotificationBinding;
import app.databinding.UserNotificationItemBindingImpl;
import app.databinding.UserNotificationListBinding2;
import app.databinding.ViewEntityBinding3;
import app.databinding.ViewModelItemBinding;
import app.databinding.ViewModelItemBinding3;
import app.databinding.ViewObservableClickBinding;
import app.databinding.WatcherItemBinding;
import app.databinding.WidgetConfigurationBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resources to their generated binding classes. A layout resource id is
 * first turned into a local number from 1 to 140. The root view's tag then picks the exact class,
 * because some layouts have several qualified variants with different bindings.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Key is the layout resource id, value is the local number from 1 to 140. The initial capacity
     * of 140 equals the number of entries put below, so the array never has to grow.
     * SparseIntArray.get returns 0 for a missing key, so 0 is never used as a local number and
     * getDataBinder treats 0 as a layout that is not in this map.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(140);

    
    static {
        // Local numbers run from 1 to 140 without gaps. Each number must match exactly one case in
        // the bind method that (n - 1) / 50 selects: 1 to 50 go to bindFirstGroup, 51 to 100 to
        // bindSecondGroup, 101 to 140 to bindThirdGroup. If an entry is renumbered but its case is
        // not moved, getDataBinder lands in a switch with no matching case and returns null
        // without an error.
        layoutIds.put(LayoutIds.activity_add_project, 1);
        // Every entry only adds a key to the static array, and nothing outside this block writes
        // to layoutIds, so after class initialization the map is only read. SparseIntArray.put
        // overwrites an existing key. If two constants held the same resource id, only the later
        // local number would survive and the earlier number's case would become unreachable.
        layoutIds.put(LayoutIds.activity_assignee, 2);
        // Number 3 stands for every qualified variant of activity_dashboard at once, because
        // Android gives all variants of one layout name a single resource id. bindFirstGroup then
        // tells the variants apart by the root view's tag.
        layoutIds.put(LayoutIds.activity_dashboard, 3);
        layoutIds.put(LayoutIds.activity_debug, 4);
        layoutIds.put(LayoutIds.activity_edit_section, 5);
        layoutIds.put(LayoutIds.activity_project_detail, 6);
        layoutIds.put(LayoutIds.activity_recurring_tasks, 7);
        layoutIds.put(LayoutIds.activity_search, 8);
        // Number 9 is the other first-group entry whose case accepts two tags: one from the
        // default layout folder and one from sw600dp-land, each building a different binding
        // class.
        layoutIds.put(LayoutIds.activity_task_detail, 9);
        layoutIds.put(LayoutIds.adapter_archivedtasks_header, 10);
        layoutIds.put(LayoutIds.adapter_assignee, 11);
        layoutIds.put(LayoutIds.adapter_assignee_remove_header, 12);
        layoutIds.put(LayoutIds.adapter_automation, 13);
        layoutIds.put(LayoutIds.adapter_backdrop, 14);
        layoutIds.put(LayoutIds.adapter_custom_field_type, 15);
        layoutIds.put(LayoutIds.adapter_default_header, 16);
        layoutIds.put(LayoutIds.adapter_duedate, 17);
        layoutIds.put(LayoutIds.adapter_empty_state, 18);
        layoutIds.put(LayoutIds.adapter_filter_assignee, 19);
        layoutIds.put(LayoutIds.adapter_global_mention, 20);
        layoutIds.put(LayoutIds.adapter_group_mention, 21);
        layoutIds.put(LayoutIds.adapter_header_task, 22);
        layoutIds.put(LayoutIds.adapter_header_task_dark_text, 23);
        layoutIds.put(LayoutIds.adapter_icon, 24);
        layoutIds.put(LayoutIds.adapter_icon_header, 25);
        layoutIds.put(LayoutIds.adapter_loading_indicator, 26);
        layoutIds.put(LayoutIds.adapter_member, 27);
        layoutIds.put(LayoutIds.adapter_member_mentions, 28);
        layoutIds.put(LayoutIds.adapter_member_recent, 29);
        layoutIds.put(LayoutIds.adapter_month_view_day, 30);
        layoutIds.put(LayoutIds.adapter_month_view_last_day, 31);
        layoutIds.put(LayoutIds.adapter_my_tasks_filter_default, 32);
        layoutIds.put(LayoutIds.adapter_my_tasks_filter_pin, 33);
        layoutIds.put(LayoutIds.adapter_personal_checklist_item, 34);
        layoutIds.put(LayoutIds.adapter_personal_checklist_item_add, 35);
        layoutIds.put(LayoutIds.adapter_pin_add, 36);
        layoutIds.put(LayoutIds.adapter_project_edit_member, 37);
        layoutIds.put(LayoutIds.adapter_project_edit_no_member, 38);
        layoutIds.put(LayoutIds.adapter_project_filter_task_status, 39);
        layoutIds.put(LayoutIds.adapter_project_group, 40);
        layoutIds.put(LayoutIds.adapter_project_list_item, 41);
        layoutIds.put(LayoutIds.adapter_re_invite_member_footer, 42);
        layoutIds.put(LayoutIds.adapter_recurring_calendar_day, 43);
        layoutIds.put(LayoutIds.adapter_search_hint, 44);
        layoutIds.put(LayoutIds.adapter_section, 45);
        layoutIds.put(LayoutIds.adapter_section_overview, 46);
        layoutIds.put(LayoutIds.adapter_section_overview_add, 47);
        layoutIds.put(LayoutIds.adapter_settings_bottom_sheet, 48);
        layoutIds.put(LayoutIds.adapter_space, 49);
        // Upper edge of the first block: (50 - 1) / 50 = 0, so getDataBinder sends 50 to
        // bindFirstGroup, whose switch ends with case 50.
        layoutIds.put(LayoutIds.adapter_tag, 50);
        // Lower edge of the second block: (51 - 1) / 50 = 1 selects bindSecondGroup. A case 51
        // written inside bindFirstGroup would therefore never be reached.
        layoutIds.put(LayoutIds.adapter_task_attachment_picker, 51);
        layoutIds.put(LayoutIds.adapter_task_detail_activity, 52);
        layoutIds.put(LayoutIds.adapter_task_detail_add_attachment_item, 53);
        layoutIds.put(LayoutIds.adapter_task_detail_add_comment, 54);
        layoutIds.put(LayoutIds.adapter_task_detail_assignee, 55);
        layoutIds.put(LayoutIds.adapter_task_detail_attachments, 56);
        layoutIds.put(LayoutIds.adapter_task_detail_custom_field, 57);
        layoutIds.put(LayoutIds.adapter_task_detail_detail, 58);
        layoutIds.put(LayoutIds.adapter_task_detail_labels, 59);
        layoutIds.put(LayoutIds.adapter_task_detail_note, 60);
        layoutIds.put(LayoutIds.adapter_task_detail_relations, 61);
        layoutIds.put(LayoutIds.adapter_task_detail_status, 62);
        layoutIds.put(LayoutIds.adapter_task_detail_subscribers, 63);
        layoutIds.put(LayoutIds.adapter_task_detail_subtask, 64);
        layoutIds.put(LayoutIds.adapter_task_detail_subtask_info_banner, 65);
        layoutIds.put(LayoutIds.adapter_task_detail_timetracking, 66);
        layoutIds.put(LayoutIds.adapter_task_detail_title, 67);
        layoutIds.put(LayoutIds.adapter_task_label, 68);
        layoutIds.put(LayoutIds.adapter_task_label_add, 69);
        layoutIds.put(LayoutIds.adapter_task_recurring_add_template, 70);
        layoutIds.put(LayoutIds.adapter_task_recurring_prefs_line, 71);
        layoutIds.put(LayoutIds.adapter_task_relation_header, 72);
        layoutIds.put(LayoutIds.adapter_timetracking_chart, 73);
        layoutIds.put(LayoutIds.adapter_timetracking_member, 74);
        layoutIds.put(LayoutIds.adapter_timetracking_workinterval, 75);
        layoutIds.put(LayoutIds.adapter_usernotification, 76);
        layoutIds.put(LayoutIds.adapter_usernotification_greeting, 77);
        layoutIds.put(LayoutIds.adapter_usernotification_permission, 78);
        layoutIds.put(LayoutIds.adapter_usernotitification_header, 79);
        layoutIds.put(LayoutIds.adapter_watcher, 80);
        layoutIds.put(LayoutIds.bottom_sheet_my_tasks_filter, 81);
        layoutIds.put(LayoutIds.bottom_sheet_project_filter, 82);
        layoutIds.put(LayoutIds.bottom_sheet_settings, 83);
        layoutIds.put(LayoutIds.bottom_sheet_task_attachment_picker, 84);
        layoutIds.put(LayoutIds.bottom_sheet_task_label, 85);
        layoutIds.put(LayoutIds.bottom_sheet_task_pin, 86);
        layoutIds.put(LayoutIds.bottom_sheet_task_relations_add, 87);
        layoutIds.put(LayoutIds.bottom_sheet_task_schedule, 88);
        layoutIds.put(LayoutIds.chip_badge, 89);
        layoutIds.put(LayoutIds.dialog_create_label, 90);
        layoutIds.put(LayoutIds.dialog_create_pin, 91);
        layoutIds.put(LayoutIds.dialog_project_ownership_info, 92);
        layoutIds.put(LayoutIds.dialog_recurring_due_date, 93);
        layoutIds.put(LayoutIds.dialog_role_picker, 94);
        layoutIds.put(LayoutIds.fragment_add_automations, 95);
        layoutIds.put(LayoutIds.fragment_archived_tasks, 96);
        layoutIds.put(LayoutIds.fragment_automation_assign, 97);
        layoutIds.put(LayoutIds.fragment_automation_duedate, 98);
        layoutIds.put(LayoutIds.fragment_automation_email, 99);
        // Upper edge of the second block: (100 - 1) / 50 = 1, so 100 still goes to
        // bindSecondGroup, whose last case is 100.
        layoutIds.put(LayoutIds.fragment_automation_status, 100);
        // From here the quotient becomes 2: (101 - 1) / 50 = 2 selects bindThirdGroup.
        layoutIds.put(LayoutIds.fragment_automation_tags, 101);
        layoutIds.put(LayoutIds.fragment_automation_taskmove, 102);
        layoutIds.put(LayoutIds.fragment_automation_timetracking, 103);
        layoutIds.put(LayoutIds.fragment_comment, 104);
        layoutIds.put(LayoutIds.fragment_edit_custom_field_types, 105);
        layoutIds.put(LayoutIds.fragment_list_automations, 106);
        layoutIds.put(LayoutIds.fragment_list_custom_field_types, 107);
        layoutIds.put(LayoutIds.fragment_my_personal_checklists, 108);
        layoutIds.put(LayoutIds.fragment_my_task_list, 109);
        layoutIds.put(LayoutIds.fragment_new_project_list, 110);
        layoutIds.put(LayoutIds.fragment_project_edit, 111);
        layoutIds.put(LayoutIds.fragment_project_icon, 112);
        layoutIds.put(LayoutIds.fragment_project_section, 113);
        layoutIds.put(LayoutIds.fragment_recurring_task_detail, 114);
        layoutIds.put(LayoutIds.fragment_section_edit, 115);
        layoutIds.put(LayoutIds.fragment_settings_about, 116);
        layoutIds.put(LayoutIds.fragment_settings_plan, 117);
        layoutIds.put(LayoutIds.fragment_task_detail, 118);
        layoutIds.put(LayoutIds.fragment_task_relations, 119);
        layoutIds.put(LayoutIds.fragment_timetracking_edit, 120);
        layoutIds.put(LayoutIds.fragment_timetracking_overview, 121);
        layoutIds.put(LayoutIds.fragment_user_notification_list, 122);
        layoutIds.put(LayoutIds.section_header, 123);
        layoutIds.put(LayoutIds.view_add_checklist_item, 124);
        layoutIds.put(LayoutIds.view_add_subtask_item, 125);
        layoutIds.put(LayoutIds.view_checklist_item, 126);
        // 127 is handled on two paths. bindThirdGroup serves a single root view, and the View[]
        // overload of getDataBinder switches on the local number directly. Renumbering this entry
        // means editing both switches.
        layoutIds.put(LayoutIds.view_chip_reaction, 127);
        layoutIds.put(LayoutIds.view_dashboard_expandable_fab, 128);
        layoutIds.put(LayoutIds.view_extensions_layout, 129);
        layoutIds.put(LayoutIds.view_project_access_type_choice, 130);
        layoutIds.put(LayoutIds.view_project_filter_subtasks, 131);
        layoutIds.put(LayoutIds.view_recurring_calendar_interval, 132);
        layoutIds.put(LayoutIds.view_snackbar_info, 133);
        // 134 gets the same two-path handling as 127; its number appears in bindThirdGroup and in
        // the View[] overload of getDataBinder.
        layoutIds.put(LayoutIds.view_task_tile, 134);
        layoutIds.put(LayoutIds.widget_activity_new_task, 135);
        // This is the last entry keyed by a LayoutIds constant. The next four are keyed by
        // R.layout constants, and numbering continues at 137 without a gap.
        layoutIds.put(LayoutIds.widget_new_task_configure, 136);
        // The project icon grid and the project edit list of the older project screens. 140 is the
        // highest local number; (140 - 1) / 50 = 2 keeps them in the third group. Numbers from 151
        // up give 3, and getDataBinder has no branch for 3, so they would return null.
        layoutIds.put(R.layout.activity_project_icon, 137);
        layoutIds.put(R.layout.project_icon_item_layout, 138);
        layoutIds.put(R.layout.project_icon_add_layout, 139);
        // After this entry the array holds 140 keys, exactly the initial capacity. A further put
        // still succeeds because SparseIntArray enlarges its storage, at the cost of one
        // reallocation.
        layoutIds.put(R.layout.edit_project, 140);
    }

    /**
     * Builds the binding for local numbers 1 to 50. Each case returns a new binding when the root
     * view's tag equals an expected string, and otherwise throws IllegalArgumentException naming
     * the layout and the received tag. Only getDataBinder(View) calls it, after rejecting a null
     * tag, so tag is non-null here. Every case returns or throws, so no case falls into the next
     * one.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent,
            View v, int layoutId, Object tag) {
        // layoutId here holds the local number from layoutIds, not the resource id that
        // getDataBinder received. A value outside 1 to 50 matches no case and ends at the null
        // return below.
        switch(layoutId) {
            case 1: {
                // Tags take the form "layout/", then the layout name, then "_0". equals is called
                // on the literal, so a tag of another type, such as an Integer, compares false and
                // reaches the throw instead of failing with a cast error.
                if ("layout/activity_add_project_0".equals(tag)) {
                    return new AddProjectBinding2(bindingComponent, v);
                }
                // Reached when the layout is known but its root carries another tag, for example
                // "layout/adapter_tag_0" from a different layout. The message then ends with that
                // string, produced by the tag's toString.
                throw new IllegalArgumentException("The tag for activity_add_project is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_assignee_0".equals(tag)) {
                    return new MemberListBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_assignee is invalid. Received: " + tag);
            }
            case 3: {
                // Two variants share number 3. A root inflated from the default folder carries
                // "layout/activity_dashboard_0" and gets DashboardFragmentBinding. A root from
                // sw600dp-land fails this test and is caught by the next one, so callers get a
                // different concrete class depending on the variant that was inflated.
                if ("layout/activity_dashboard_0".equals(tag)) {
                    return new DashboardFragmentBinding(bindingComponent, v);
                }
                // The qualifier folder is part of the tag, so a tag naming any folder other than
                // these two matches neither string.
                if ("layout-sw600dp-land/activity_dashboard_0".equals(tag)) {
                    return new DashboardFragmentBinding2(bindingComponent, v);
                }
                // Only reached when neither variant's tag matched; both tests are exact,
                // case-sensitive String comparisons.
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            }
            case 4: {
                // The tag is tested before anything is constructed, so a mismatched view never
                // reaches a binding constructor, and the exception leaves no half-built binding
                // behind.
                if ("layout/activity_debug_0".equals(tag)) {
                    return new ToolbarRecyclerBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_edit_section_0".equals(tag)) {
                    return new FragmentContainerBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_edit_section is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_project_detail_0".equals(tag)) {
                    return new ProjectDetailBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_recurring_tasks_0".equals(tag)) {
                    return new AutomationToolbarBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_recurring_tasks is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 9: {
                // The wide-landscape tag is tested first here and the default one second, the
                // reverse of case 3. The two strings differ, so at most one test can succeed and
                // the order does not change the result.
                if ("layout-sw600dp-land/activity_task_detail_0".equals(tag)) {
                    // Settings2 is imported from package databinding rather than app.databinding.
                    // The concrete type returned for activity_task_detail depends on the inflated
                    // variant, so the result cannot be assumed to be one fixed class.
                    return new Settings2(bindingComponent, v);
                }
                if ("layout/activity_task_detail_0".equals(tag)) {
                    return new ToolbarLayoutBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
            }
            case 10: {
                // Worked path: getDataBinder looks up adapter_archivedtasks_header and gets 10. It
                // computes (10 - 1) / 50 = 0 and calls this method, and this case returns a
                // TaskTitleBinding when the tag is "layout/adapter_archivedtasks_header_0".
                if ("layout/adapter_archivedtasks_header_0".equals(tag)) {
                    return new TaskTitleBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_archivedtasks_header is invalid. Received: " + tag);
            }
            case 11: {
                // From here to the end of this method each case accepts exactly one tag. Only
                // cases 3 and 9 in this group distinguish variants.
                if ("layout/adapter_assignee_0".equals(tag)) {
                    return new SelectableItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_assignee is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/adapter_assignee_remove_header_0".equals(tag)) {
                    return new PersonViewBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_assignee_remove_header is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/adapter_automation_0".equals(tag)) {
                    return new AutomationRowBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_automation is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/adapter_backdrop_0".equals(tag)) {
                    return new BackgroundItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_backdrop is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/adapter_custom_field_type_0".equals(tag)) {
                    return new EntityTextBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_custom_field_type is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/adapter_default_header_0".equals(tag)) {
                    return new HeaderItemImplBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_default_header is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/adapter_duedate_0".equals(tag)) {
                    return new RadioItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_duedate is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/adapter_empty_state_0".equals(tag)) {
                    return new EmptyStateBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_empty_state is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/adapter_filter_assignee_0".equals(tag)) {
                    return new PersonItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_filter_assignee is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/adapter_global_mention_0".equals(tag)) {
                    return new ViewModelItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_global_mention is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/adapter_group_mention_0".equals(tag)) {
                    return new ItemViewModelBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_group_mention is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/adapter_header_task_0".equals(tag)) {
                    return new TitleItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_header_task is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/adapter_header_task_dark_text_0".equals(tag)) {
                    return new ViewModelItemBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_header_task_dark_text is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/adapter_icon_0".equals(tag)) {
                    return new EntityItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_icon is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/adapter_icon_header_0".equals(tag)) {
                    return new HeaderItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_icon_header is invalid. Received: " + tag);
            }
            case 26: {
                // The comparison is exact, so a tag with a different suffix, different letter case
                // or extra whitespace is rejected and reaches the throw.
                if ("layout/adapter_loading_indicator_0".equals(tag)) {
                    return new ProgressBarBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_loading_indicator is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/adapter_member_0".equals(tag)) {
                    return new DashboardItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_member is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/adapter_member_mentions_0".equals(tag)) {
                    return new PersonTitleBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_member_mentions is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/adapter_member_recent_0".equals(tag)) {
                    return new PersonItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_member_recent is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/adapter_month_view_day_0".equals(tag)) {
                    return new DayTextBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_month_view_day is invalid. Received: " + tag);
            }
            case 31: {
                // adapter_month_view_day and adapter_month_view_last_day have separate numbers, 30
                // and 31, so each root must carry its own layout's tag. A last-day root tagged
                // "layout/adapter_month_view_day_0" throws here.
                if ("layout/adapter_month_view_last_day_0".equals(tag)) {
                    return new DayItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_month_view_last_day is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/adapter_my_tasks_filter_default_0".equals(tag)) {
                    return new ViewEntityBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_my_tasks_filter_default is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/adapter_my_tasks_filter_pin_0".equals(tag)) {
                    return new PinItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_my_tasks_filter_pin is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/adapter_personal_checklist_item_0".equals(tag)) {
                    return new CheckableTaskItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_personal_checklist_item is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/adapter_personal_checklist_item_add_0".equals(tag)) {
                    return new ChecklistItemEditBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_personal_checklist_item_add is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/adapter_pin_add_0".equals(tag)) {
                    return new PinItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_pin_add is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/adapter_project_edit_member_0".equals(tag)) {
                    return new AssigneeBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_member is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/adapter_project_edit_no_member_0".equals(tag)) {
                    // ClickableLayoutBinding here and ClickableLayoutBindingImpl in case 70 are
                    // two separate classes, each tied to its own layout and tag.
                    return new ClickableLayoutBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_no_member is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/adapter_project_filter_task_status_0".equals(tag)) {
                    return new TaskStatusBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_project_filter_task_status is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/adapter_project_group_0".equals(tag)) {
                    return new CardItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_project_group is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/adapter_project_list_item_0".equals(tag)) {
                    return new IconViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_project_list_item is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/adapter_re_invite_member_footer_0".equals(tag)) {
                    return new TitleBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_re_invite_member_footer is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/adapter_recurring_calendar_day_0".equals(tag)) {
                    return new DayCheckBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_recurring_calendar_day is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/adapter_search_hint_0".equals(tag)) {
                    return new HintTextBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_search_hint is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/adapter_section_0".equals(tag)) {
                    return new ViewObservableClickBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_section is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/adapter_section_overview_0".equals(tag)) {
                    return new SectionOverviewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_section_overview is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/adapter_section_overview_add_0".equals(tag)) {
                    return new ClickableImageBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_section_overview_add is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/adapter_settings_bottom_sheet_0".equals(tag)) {
                    return new SettingsItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_settings_bottom_sheet is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/adapter_space_0".equals(tag)) {
                    return new HeightBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_space is invalid. Received: " + tag);
            }
            case 50: {
                // This is the last case of the method. Numbers from 51 on are routed to
                // bindSecondGroup by getDataBinder, so they never arrive here.
                if ("layout/adapter_tag_0".equals(tag)) {
                    return new FilterItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_tag is invalid. Received: " + tag);
            }
        }
        // A number with no case falls out of the switch and gets null, the same result
        // getDataBinder gives for an unmapped layout. A numbering mismatch therefore shows up as a
        // missing binding rather than an exception.
        return null;
    }

    /**
     * Builds the binding for local numbers 51 to 100 under the same rules as bindFirstGroup. Every
     * case here accepts exactly one tag, so each of these layouts maps to a single binding class.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent,
            View v, int layoutId, Object tag) {
        // Numbers reach here from getDataBinder when (n - 1) / 50 is 1. For example, 64 gives 63 /
        // 50 = 1 and lands on case 64 below.
        switch(layoutId) {
            case 51: {
                if ("layout/adapter_task_attachment_picker_0".equals(tag)) {
                    return new AttachmentItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_attachment_picker is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/adapter_task_detail_activity_0".equals(tag)) {
                    // The method is declared to return ViewDataBinding, while the object built is
                    // the concrete class named in the case, here TaskDetailAdapterActivityBinding.
                    return new TaskDetailAdapterActivityBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_activity is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/adapter_task_detail_add_attachment_item_0".equals(tag)) {
                    return new ChecklistItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_add_attachment_item is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/adapter_task_detail_add_comment_0".equals(tag)) {
                    return new TaskDetailItemBinding5(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_add_comment is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/adapter_task_detail_assignee_0".equals(tag)) {
                    return new TaskMemberBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_assignee is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/adapter_task_detail_attachments_0".equals(tag)) {
                    return new AttachmentListBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_attachments is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/adapter_task_detail_custom_field_0".equals(tag)) {
                    return new TaskDetailCustomFieldBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_custom_field is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/adapter_task_detail_detail_0".equals(tag)) {
                    return new TaskDetailItemBinding6(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_detail is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/adapter_task_detail_labels_0".equals(tag)) {
                    return new TaskDetailItemBinding7(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_labels is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/adapter_task_detail_note_0".equals(tag)) {
                    return new MultilineEditTextBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_note is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/adapter_task_detail_relations_0".equals(tag)) {
                    return new TaskDetailItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_relations is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/adapter_task_detail_status_0".equals(tag)) {
                    return new TaskStatusBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_status is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/adapter_task_detail_subscribers_0".equals(tag)) {
                    return new TaskAssigneesBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_subscribers is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/adapter_task_detail_subtask_0".equals(tag)) {
                    return new SubtaskItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_subtask is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/adapter_task_detail_subtask_info_banner_0".equals(tag)) {
                    // Only the tag literal in the if decides the match. The layout name inside the
                    // exception message is text that is built on failure and has no effect on
                    // which view is accepted.
                    return new SubtaskItemBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_subtask_info_banner is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/adapter_task_detail_timetracking_0".equals(tag)) {
                    return new TimeTrackingItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_timetracking is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/adapter_task_detail_title_0".equals(tag)) {
                    return new TaskDetailEditBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_title is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/adapter_task_label_0".equals(tag)) {
                    return new LabelItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_label is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/adapter_task_label_add_0".equals(tag)) {
                    return new PinBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_label_add is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/adapter_task_recurring_add_template_0".equals(tag)) {
                    return new ClickableLayoutBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_recurring_add_template is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/adapter_task_recurring_prefs_line_0".equals(tag)) {
                    return new EntityClickBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_recurring_prefs_line is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/adapter_task_relation_header_0".equals(tag)) {
                    return new TaskRelationItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_task_relation_header is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/adapter_timetracking_chart_0".equals(tag)) {
                    return new TimeTrackingChartBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_chart is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/adapter_timetracking_member_0".equals(tag)) {
                    return new TimeTrackingMemberBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_member is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/adapter_timetracking_workinterval_0".equals(tag)) {
                    return new TimeTrackingItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_workinterval is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/adapter_usernotification_0".equals(tag)) {
                    return new UserNotificationBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotification is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/adapter_usernotification_greeting_0".equals(tag)) {
                    return new UserNotificationItemBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotification_greeting is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/adapter_usernotification_permission_0".equals(tag)) {
                    return new GreetingBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotification_permission is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/adapter_usernotitification_header_0".equals(tag)) {
                    return new NotificationItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotitification_header is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/adapter_watcher_0".equals(tag)) {
                    return new WatcherItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for adapter_watcher is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/bottom_sheet_my_tasks_filter_0".equals(tag)) {
                    return new PinsBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_my_tasks_filter is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/bottom_sheet_project_filter_0".equals(tag)) {
                    return new ProjectFilterBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_project_filter is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/bottom_sheet_settings_0".equals(tag)) {
                    return new PersonDetailBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_settings is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/bottom_sheet_task_attachment_picker_0".equals(tag)) {
                    return new ScrollListBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_attachment_picker is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/bottom_sheet_task_label_0".equals(tag)) {
                    return new TaskLabelBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_label is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/bottom_sheet_task_pin_0".equals(tag)) {
                    return new DashboardPinsBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_pin is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/bottom_sheet_task_relations_add_0".equals(tag)) {
                    return new ButtonBarBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_relations_add is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/bottom_sheet_task_schedule_0".equals(tag)) {
                    return new TaskScheduleBottomSheetBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_schedule is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/chip_badge_0".equals(tag)) {
                    return new ChipBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for chip_badge is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/dialog_create_label_0".equals(tag)) {
                    return new LabelEditBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for dialog_create_label is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/dialog_create_pin_0".equals(tag)) {
                    return new PinViewBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for dialog_create_pin is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/dialog_project_ownership_info_0".equals(tag)) {
                    return new ProjectEditBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for dialog_project_ownership_info is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/dialog_recurring_due_date_0".equals(tag)) {
                    return new RecurringDueDateDialogBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for dialog_recurring_due_date is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/dialog_role_picker_0".equals(tag)) {
                    return new MemberRowBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for dialog_role_picker is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/fragment_add_automations_0".equals(tag)) {
                    return new RecyclerBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_automations is invalid. Received: " + tag);
            }
            case 96: {
                if ("layout/fragment_archived_tasks_0".equals(tag)) {
                    return new ArchivedTasksBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_archived_tasks is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/fragment_automation_assign_0".equals(tag)) {
                    return new AutomationAssignBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_assign is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/fragment_automation_duedate_0".equals(tag)) {
                    return new AutomationDetailBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_duedate is invalid. Received: " + tag);
            }
            case 99: {
                if ("layout/fragment_automation_email_0".equals(tag)) {
                    return new AutomationDetailsBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_email is invalid. Received: " + tag);
            }
            case 100: {
                if ("layout/fragment_automation_status_0".equals(tag)) {
                    return new AutomationDetailsBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_status is invalid. Received: " + tag);
            }
        }
        // Any number outside 51 to 100 falls out of this switch and gets null rather than an
        // exception.
        return null;
    }

    /**
     * Builds the binding for local numbers 101 to 140, with the same tag rules as bindFirstGroup.
     * Cases 127 and 134 take an array of root views; see the View[] overload of getDataBinder.
     */
    private final ViewDataBinding bindThirdGroup(DataBindingComponent bindingComponent,
            View v, int layoutId, Object tag) {
        // Each case below accepts one tag. None of them distinguishes qualified variants the way
        // cases 3 and 9 of bindFirstGroup do.
        switch(layoutId) {
            case 101: {
                if ("layout/fragment_automation_tags_0".equals(tag)) {
                    return new AutomationTagsBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_tags is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/fragment_automation_taskmove_0".equals(tag)) {
                    return new AutomationTaskMoveBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_taskmove is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/fragment_automation_timetracking_0".equals(tag)) {
                    return new TimeTrackingBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_timetracking is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/fragment_comment_0".equals(tag)) {
                    return new CommentBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/fragment_edit_custom_field_types_0".equals(tag)) {
                    return new AddEditCustomFieldTypesBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_custom_field_types is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/fragment_list_automations_0".equals(tag)) {
                    return new AutomationsBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_list_automations is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/fragment_list_custom_field_types_0".equals(tag)) {
                    return new CustomFieldTypesBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_list_custom_field_types is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/fragment_my_personal_checklists_0".equals(tag)) {
                    return new PersonalChecklistBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_my_personal_checklists is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/fragment_my_task_list_0".equals(tag)) {
                    return new MyTaskListBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_my_task_list is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/fragment_new_project_list_0".equals(tag)) {
                    return new ProjectListBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_new_project_list is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/fragment_project_edit_0".equals(tag)) {
                    return new EditProjectBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_project_edit is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/fragment_project_icon_0".equals(tag)) {
                    return new SettingsScreenBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_project_icon is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/fragment_project_section_0".equals(tag)) {
                    return new ProjectSectionBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_project_section is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/fragment_recurring_task_detail_0".equals(tag)) {
                    return new ListScrollBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_recurring_task_detail is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/fragment_section_edit_0".equals(tag)) {
                    return new EditSectionBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_section_edit is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/fragment_settings_about_0".equals(tag)) {
                    return new BackendDebugBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_about is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/fragment_settings_plan_0".equals(tag)) {
                    return new PlanSettingsItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_plan is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/fragment_task_detail_0".equals(tag)) {
                    // fragment_task_detail maps to 118; (118 - 1) / 50 = 2 routes it here, and the
                    // tag "layout/fragment_task_detail_0" yields TaskDetailBinding2.
                    return new TaskDetailBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_task_detail is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/fragment_task_relations_0".equals(tag)) {
                    return new TaskRelationsBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_task_relations is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/fragment_timetracking_edit_0".equals(tag)) {
                    return new TimeTrackingEditBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_timetracking_edit is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/fragment_timetracking_overview_0".equals(tag)) {
                    return new TimeTrackingOverviewBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_timetracking_overview is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/fragment_user_notification_list_0".equals(tag)) {
                    return new UserNotificationListBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for fragment_user_notification_list is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/section_header_0".equals(tag)) {
                    return new ProjectOverviewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/view_add_checklist_item_0".equals(tag)) {
                    return new AddChecklistItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_add_checklist_item is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/view_add_subtask_item_0".equals(tag)) {
                    return new AddSubtaskItemBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_add_subtask_item is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/view_checklist_item_0".equals(tag)) {
                    return new TaskDetailBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_checklist_item is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/view_chip_reaction_0".equals(tag)) {
                    // The single root v is wrapped in a one-element array, so this path and the
                    // View[] overload reach the same constructor. On this path the array holds
                    // exactly one view.
                    return new ReactionChipBinding2(bindingComponent, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for view_chip_reaction is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/view_dashboard_expandable_fab_0".equals(tag)) {
                    return new FabMenuBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_dashboard_expandable_fab is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/view_extensions_layout_0".equals(tag)) {
                    return new AttachmentsToggleBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_extensions_layout is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/view_project_access_type_choice_0".equals(tag)) {
                    return new CardSwitchBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_project_access_type_choice is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/view_project_filter_subtasks_0".equals(tag)) {
                    return new SwitchItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_project_filter_subtasks is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/view_recurring_calendar_interval_0".equals(tag)) {
                    return new RecurringTasksBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_recurring_calendar_interval is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/view_snackbar_info_0".equals(tag)) {
                    return new InfoSnackbarBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for view_snackbar_info is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/view_task_tile_0".equals(tag)) {
                    // Wrapped the same way as in case 127. The array built here has length 1,
                    // while the View[] overload passes on the caller's array, which may hold
                    // several views.
                    return new TaskTileBinding(bindingComponent, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for view_task_tile is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/widget_activity_new_task_0".equals(tag)) {
                    return new NewTaskWidgetBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for widget_activity_new_task is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/widget_new_task_configure_0".equals(tag)) {
                    return new WidgetConfigurationBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for widget_new_task_configure is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/activity_project_icon_0".equals(tag)) {
                    // Written with its package name, databinding, since no import names this
                    // class; cases 138 and 139 are written the same way.
                    return new databinding.ProjectIconBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_project_icon is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/project_icon_item_layout_0".equals(tag)) {
                    return new databinding.ProjectIconItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for project_icon_item_layout is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/project_icon_add_layout_0".equals(tag)) {
                    return new databinding.AddProjectIconItemBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for project_icon_add_layout is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/edit_project_0".equals(tag)) {
                    // Qualified with its full package name. It is a different class from
                    // EditProjectBinding2, which case 111 builds for fragment_project_edit.
                    return new com.quadaro.meistertask.databinding.EditProjectBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for edit_project is invalid. Received: " + tag);
            }
        }
        // Reached for numbers 141 to 150, which (n - 1) / 50 still sends here but which have no
        // case; they get null.
        return null;
    }
    /**
     * Lists the mappers from other packages that are returned alongside this one. This class's
     * getDataBinder returns null for any resource id outside layoutIds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below. A new list and new mapper
        // instances are created on every call, so changing the returned list does not affect later
        // calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The androidx baseAdapters mapper comes first; the next two come from two other packages
        // of the app.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quadaro.meisterkit.DataBinderMapperImpl());
        result.add(new com.quadaro.shared.DataBinderMapperImpl());
        return result;
    }

    /**
     * Single-root path. It looks up the local number, requires a non-null tag on the root, and
     * picks the group method by (n - 1) / 50; that method then checks the tag and builds the
     * binding. The tag check comes after the lookup, so an unmapped layout returns null even when
     * the view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Worked example: for activity_dashboard the lookup gives 3. For a resource id never put
        // into layoutIds it gives 0, the test below fails, and null is returned without reading
        // the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag ties the view to layoutId. Nothing else here checks which
            // layout the view came from, so a view from another layout fails later in the group
            // method with IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                // This is a plain RuntimeException, unlike the IllegalArgumentException used for a
                // wrong tag. Code that catches only IllegalArgumentException will not catch this
                // one.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 per method.
            switch((localizedLayoutId - 1) / 50) {
                // Integer division rounds down, so each block of fifty shares one quotient.
                // Subtracting 1 first keeps 50 and 100 in the lower block, since 50 / 50 would
                // already give 1.
                case 0: {
                    return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
                }
                // Quotient 1 covers 51 to 100. Whatever bindSecondGroup returns, including null,
                // is passed straight back.
                case 1: {
                    return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
                }
                // Local numbers 101 to 150, for example 127 gives 126 / 50 = 2. Only 101 to 140
                // are assigned.
                case 2: {
                    // The result of bindThirdGroup is passed straight back; for 141 to 150 that
                    // result is null.
                    return bindThirdGroup(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for an unmapped id, which skipped the tag check entirely. It is also reached for
        // a quotient above 2, which needs a local number of 151 or more; in that case the tag was
        // found non-null but never compared.
        return null;
    }

    /**
     * Multi-root path, for layouts whose binding is built from several root views. Only local
     * numbers 127 and 134 are served here. Any other mapped layout returns null, even one that has
     * a case in a group method, so activity_dashboard, for example, cannot be bound through this
     * overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before the lookup, so no tag is read and no exception
        // is thrown, whatever layoutId is.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view path: an id missing from layoutIds gives 0 and skips to
        // the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. Tags on the second and later views are not
            // checked by this method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // With only two cases there is no group method; the local number is switched on
            // directly, and every other number falls to the null return.
            switch(localizedLayoutId) {
                case  127: {
                    if ("layout/view_chip_reaction_0".equals(tag)) {
                        // The caller's array is passed on as given, with all its views, whereas
                        // bindThirdGroup passes a one-element array built around a single root.
                        return new ReactionChipBinding2(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for view_chip_reaction is invalid. Received: " + tag);
                }
                case  134: {
                    if ("layout/view_task_tile_0".equals(tag)) {
                        // As in case 127, the whole array goes to the TaskTileBinding constructor,
                        // and any first-view tag other than "layout/view_task_tile_0" throws.
                        return new TaskTileBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for view_task_tile is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unmapped ids and for every mapped local number other than 127 and 134.
        return null;
    }

}
