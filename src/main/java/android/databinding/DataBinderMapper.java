/*
 * Maps layout resource ids and root-view tag strings to Android data binding objects, and maps
 * integer binding ids to property names. getLayoutId turns a tag such as "layout/adapter_task_0"
 * into a layout id. getDataBinder turns that id plus the inflated root view into a
 * ViewDataBinding, and convertBrIdToString turns a binding id into a name by array index. Ids from
 * two R classes, the app's own and a shared one, are mixed in the same switches. For
 * activity_dashboard and activity_task_detail the layout id covers both a default and a
 * layout-w820dp form, so getDataBinder reads the view tag again to choose between two binding
 * classes.
 */
package android.databinding;

import android.view.View;

import com.quadaro.meisterkit.databinding.ActivityLoginBinding;
import com.quadaro.meisterkit.databinding.ActivitySubscribeBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeRenewBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeThankYouBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeTrialBinding;
import com.quadaro.meisterkit.databinding.ViewSignBinding;
import com.quadaro.meisterkit.databinding.ViewWebLoginBinding;
import com.quadaro.meistertask.databinding.ActivityAddMemberBinding;
import com.quadaro.meistertask.databinding.ActivityAddProjectBinding;
import com.quadaro.meistertask.databinding.ActivityAddTaskBinding;
import com.quadaro.meistertask.databinding.ActivityArchivedTasksBinding;
import com.quadaro.meistertask.databinding.ActivityBackdropPickerBinding;
import com.quadaro.meistertask.databinding.ActivityEditProjectBinding;
import com.quadaro.meistertask.databinding.ActivityEditSectionBinding;
import com.quadaro.meistertask.databinding.ActivityProjectActivitiesBinding;
import com.quadaro.meistertask.databinding.ActivityProjectDetailBinding;
import com.quadaro.meistertask.databinding.ActivitySearchBinding;
import com.quadaro.meistertask.databinding.ActivitySectionIconBinding;
import com.quadaro.meistertask.databinding.ActivityUserProfileBinding;
import com.quadaro.meistertask.databinding.AdapterArchivedtasksHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterAssigneeBinding;
import com.quadaro.meistertask.databinding.AdapterBackdropBinding;
import com.quadaro.meistertask.databinding.AdapterDefaultHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterHeaderTaskBinding;
import com.quadaro.meistertask.databinding.AdapterHeaderTaskDarkTextBinding;
import com.quadaro.meistertask.databinding.AdapterIconBinding;
import com.quadaro.meistertask.databinding.AdapterIconHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterLabelBinding;
import com.quadaro.meistertask.databinding.AdapterMemberBinding;
import com.quadaro.meistertask.databinding.AdapterMemberMentionsBinding;
import com.quadaro.meistertask.databinding.AdapterMemberRecentBinding;
import com.quadaro.meistertask.databinding.AdapterMultilineHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterPersonalChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterProjectBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditAddMemberBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditDetailBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditDetailCenteredBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditNoMemberBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditSentenceBinding;
import com.quadaro.meistertask.databinding.AdapterProjectHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterSectionBinding;
import com.quadaro.meistertask.databinding.AdapterSectionOverviewAddBinding;
import com.quadaro.meistertask.databinding.AdapterSectionOverviewBinding;
import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailActivityBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddAttachmentItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAddCommentBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAssigneeBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailAttachmentsBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailChecklistItemBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailDetailBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailLabelsBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailNoteBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailStatusBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailSubscribersBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailTimetrackingBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailTitleBinding;
import com.quadaro.meistertask.databinding.AdapterTaskDetailToggelBinding;
import com.quadaro.meistertask.databinding.AdapterTimetrackingChartBinding;
import com.quadaro.meistertask.databinding.AdapterTimetrackingEmptyBinding;
import com.quadaro.meistertask.databinding.AdapterTimetrackingMemberBinding;
import com.quadaro.meistertask.databinding.AdapterTimetrackingWorkintervalBinding;
import com.quadaro.meistertask.databinding.AdapterUsernotificationBinding;
import com.quadaro.meistertask.databinding.AdapterUsernotificationGreetingBinding;
import com.quadaro.meistertask.databinding.AdapterUsernotitificationHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterWatcherBinding;
import com.quadaro.meistertask.databinding.FragmentAssigneeBinding;
import com.quadaro.meistertask.databinding.FragmentAttachmentOverviewBinding;
import com.quadaro.meistertask.databinding.FragmentCommentBinding;
import com.quadaro.meistertask.databinding.FragmentLabelBinding;
import com.quadaro.meistertask.databinding.FragmentMyTaskListBinding;
import com.quadaro.meistertask.databinding.FragmentNewSectionBinding;
import com.quadaro.meistertask.databinding.FragmentProjectListBinding;
import com.quadaro.meistertask.databinding.FragmentProjectSectionBinding;
import com.quadaro.meistertask.databinding.FragmentSectionListBinding;
import com.quadaro.meistertask.databinding.FragmentSectionTaskListBinding;
import com.quadaro.meistertask.databinding.FragmentShowAttachmentBinding;
import com.quadaro.meistertask.databinding.FragmentTaskDetailBinding;
import com.quadaro.meistertask.databinding.FragmentTimetrackingOverviewBinding;
import com.quadaro.meistertask.databinding.FragmentTimetrackingPersonBinding;
import com.quadaro.meistertask.databinding.FragmentTimetrackingWorkIntervalEditBinding;
import com.quadaro.meistertask.databinding.FragmentUserNotificationListBinding;
import com.quadaro.meistertask.databinding.FragmentWatchingBinding;
import com.quadaro.meistertask.databinding.OnboardingPage1Binding;
import com.quadaro.meistertask.databinding.WidgetActivityNewTaskBinding;
import com.quadaro.meistertask.databinding.WidgetNewTaskConfigureBinding;

/**
 * Package-private, so only code in android.databinding can reach it. Instances have no fields, so
 * every lookup depends only on its arguments and on the static name table in InnerBrLookup.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 19;
  /**
   * The constructor does no work. Nothing needs to be set up before any of the lookup methods is
   * called.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for one inflated root view of layout layoutId, or null when the id matches
   * no case below. That includes 0, which getLayoutId returns for unknown tags and which Android
   * never assigns as a resource id. Most cases delegate to the static bind of the layout's binding
   * class. The two layouts with a width-qualified form build their Impl class from the view tag
   * instead. bindingComponent is handed through unchanged to whichever binding is built.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels from both R classes share this one switch, so Java requires every id to be a
    // distinct constant. Two equal ids would not compile, which keeps a shared layout from
    // silently shadowing an app layout with the same id.
    switch(layoutId) {
        case com.quadaro.meistertask.R.layout.activity_add_member:
          // Single-configuration layouts take this form. The layout's own binding class receives
          // the view first and the component second, and its result is returned directly with no
          // tag check.
          return ActivityAddMemberBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_add_project:
          return ActivityAddProjectBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_add_task:
          return ActivityAddTaskBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_archived_tasks:
          return ActivityArchivedTasksBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_backdrop_picker:
          return ActivityBackdropPickerBinding.bind(view, bindingComponent);
        // One layout id covers both the default and the layout-w820dp dashboard, so the id alone
        // cannot tell them apart and the view tag decides. The braces give the local tag its own
        // scope, so the same name can be declared again in the activity_task_detail block.
        case com.quadaro.meistertask.R.layout.activity_dashboard: {
          final Object tag = view.getTag();
          // A root view without a tag cannot be matched to either form. It fails at once with a
          // RuntimeException, unlike an unknown layout id, which only yields null.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Switching on hashCode and then confirming with equals dispatches a string through int
          // case labels. The case value is only a prefilter and equals decides, so a tag whose
          // hash collides with a case but whose text differs reaches break and then the throw
          // below.
          switch(tag.hashCode()) {
            // Hash of the default-folder tag. The identical value and string appear in
            // getLayoutId, and both methods must stay in step so a tag that gets an id there is
            // accepted here.
            case -1854838310: {
              if(tag.equals("layout/activity_dashboard_0")) {
                // Built with the constructor rather than a static bind, because the class to use
                // depends on the tag and not only on the layout id. The arguments go in
                // component-then-view order.
                return new com.quadaro.meistertask.databinding.ActivityDashboardBindingImpl(bindingComponent, view);
              }
              // break leaves only the inner switch. Control then reaches the throw below rather
              // than any later outer case.
              break;
            }
            // Hash of the layout-w820dp dashboard tag; like the default one, it mirrors the
            // matching case in getLayoutId.
            case 1253276182: {
              // layout-w820dp is the Android resource folder chosen when the available width is at
              // least 820dp, so this branch binds the wide-screen form with its own separate Impl
              // class.
              if(tag.equals("layout-w820dp/activity_dashboard_0")) {
                return new com.quadaro.meistertask.databinding.ActivityDashboardBindingW820dpImpl(bindingComponent, view);
              }
              break;
            }
          }
          // Reached when a tag is present but matches neither string, for example
          // "layout/activity_dashboard_1". The throw also ends this case: without it, control
          // would fall through into the activity_edit_project case and bind the view with an
          // unrelated class.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case com.quadaro.meistertask.R.layout.activity_edit_project:
          return ActivityEditProjectBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_edit_section:
          return ActivityEditSectionBinding.bind(view, bindingComponent);
        // activity_login comes from the shared R class, not the app's. Its id still sits in the
        // same switch, so it needs no separate lookup path.
        case com.quadaro.shared.R.layout.activity_login:
          return ActivityLoginBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_project_activities:
          return ActivityProjectActivitiesBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_project_detail:
          return ActivityProjectDetailBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_search:
          return ActivitySearchBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.activity_section_icon:
          return ActivitySectionIconBinding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.activity_subscribe:
          return ActivitySubscribeBinding.bind(view, bindingComponent);
        // Same two-form scheme as activity_dashboard. One layout id, two binding classes picked by
        // tag, and the same failure for a missing tag or a tag that matches neither form.
        case com.quadaro.meistertask.R.layout.activity_task_detail: {
          // A fresh local in its own braces; the dashboard block's tag is out of scope here.
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            // Default-folder task-detail tag. Its hash and string match getLayoutId's entry that
            // returns R.layout.activity_task_detail.
            case 1664003217: {
              if(tag.equals("layout/activity_task_detail_0")) {
                // The default task-detail class takes component then view, the reverse of the
                // static bind calls elsewhere in this switch.
                return new com.quadaro.meistertask.databinding.ActivityTaskDetailBindingImpl(bindingComponent, view);
              }
              break;
            }
            case -735207987: {
              // Chosen only when the tag text names the layout-w820dp folder; any other text under
              // this hash falls to break and then the throw.
              if(tag.equals("layout-w820dp/activity_task_detail_0")) {
                return new com.quadaro.meistertask.databinding.ActivityTaskDetailBindingW820dpImpl(bindingComponent, view);
              }
              break;
            }
          }
          // The message names the layout and includes the received tag, which shows which string a
          // mismatched view actually carried.
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case com.quadaro.meistertask.R.layout.activity_user_profile:
          return ActivityUserProfileBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_archivedtasks_header:
          // The adapter_ layouts from here on all take the single-configuration path; none of them
          // reads the view tag in this method.
          return AdapterArchivedtasksHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_assignee:
          return AdapterAssigneeBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_backdrop:
          return AdapterBackdropBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_default_header:
          return AdapterDefaultHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_header_task:
          return AdapterHeaderTaskBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_header_task_dark_text:
          return AdapterHeaderTaskDarkTextBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_icon:
          return AdapterIconBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_icon_header:
          return AdapterIconHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_label:
          return AdapterLabelBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_member:
          return AdapterMemberBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_member_mentions:
          return AdapterMemberMentionsBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_member_recent:
          return AdapterMemberRecentBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_multiline_header:
          return AdapterMultilineHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_personal_checklist_item:
          return AdapterPersonalChecklistItemBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project:
          return AdapterProjectBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_edit_add_member:
          return AdapterProjectEditAddMemberBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_edit_detail:
          return AdapterProjectEditDetailBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_edit_detail_centered:
          return AdapterProjectEditDetailCenteredBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_edit_no_member:
          return AdapterProjectEditNoMemberBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_edit_sentence:
          return AdapterProjectEditSentenceBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_project_header:
          return AdapterProjectHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_section:
          return AdapterSectionBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_section_overview:
          return AdapterSectionOverviewBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_section_overview_add:
          return AdapterSectionOverviewAddBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task:
          return AdapterTaskBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_activity:
          return AdapterTaskDetailActivityBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_add_attachment_item:
          return AdapterTaskDetailAddAttachmentItemBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_add_checklist_item:
          return AdapterTaskDetailAddChecklistItemBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_add_comment:
          return AdapterTaskDetailAddCommentBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_assignee:
          return AdapterTaskDetailAssigneeBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_attachments:
          return AdapterTaskDetailAttachmentsBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_checklist_item:
          return AdapterTaskDetailChecklistItemBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_detail:
          return AdapterTaskDetailDetailBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_labels:
          return AdapterTaskDetailLabelsBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_note:
          return AdapterTaskDetailNoteBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_status:
          return AdapterTaskDetailStatusBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_subscribers:
          return AdapterTaskDetailSubscribersBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_timetracking:
          return AdapterTaskDetailTimetrackingBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_title:
          return AdapterTaskDetailTitleBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_task_detail_toggel:
          return AdapterTaskDetailToggelBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_timetracking_chart:
          return AdapterTimetrackingChartBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_timetracking_empty:
          return AdapterTimetrackingEmptyBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_timetracking_member:
          return AdapterTimetrackingMemberBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_timetracking_workinterval:
          return AdapterTimetrackingWorkintervalBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_usernotification:
          return AdapterUsernotificationBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_usernotification_greeting:
          return AdapterUsernotificationGreetingBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_usernotitification_header:
          return AdapterUsernotitificationHeaderBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.adapter_watcher:
          return AdapterWatcherBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_assignee:
          // fragment_ layouts also go through their binding class's bind. The subscription ones
          // further down differ only in taking their ids from the shared R class.
          return FragmentAssigneeBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_attachment_overview:
          return FragmentAttachmentOverviewBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_comment:
          return FragmentCommentBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_label:
          return FragmentLabelBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_my_task_list:
          return FragmentMyTaskListBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_new_section:
          return FragmentNewSectionBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_project_list:
          return FragmentProjectListBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_project_section:
          return FragmentProjectSectionBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_section_list:
          return FragmentSectionListBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_section_task_list:
          return FragmentSectionTaskListBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_show_attachment:
          return FragmentShowAttachmentBinding.bind(view, bindingComponent);
        // The four subscribe fragments, like view_sign and view_web_login below, resolve through
        // the shared R class. The binding classes chosen are the matching ones imported above.
        case com.quadaro.shared.R.layout.fragment_subscribe:
          return FragmentSubscribeBinding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.fragment_subscribe_renew:
          return FragmentSubscribeRenewBinding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.fragment_subscribe_thank_you:
          return FragmentSubscribeThankYouBinding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.fragment_subscribe_trial:
          return FragmentSubscribeTrialBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_task_detail:
          return FragmentTaskDetailBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_timetracking_overview:
          return FragmentTimetrackingOverviewBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_timetracking_person:
          return FragmentTimetrackingPersonBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_timetracking_work_interval_edit:
          return FragmentTimetrackingWorkIntervalEditBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_user_notification_list:
          return FragmentUserNotificationListBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.fragment_watching:
          return FragmentWatchingBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.onboarding_page_1:
          return OnboardingPage1Binding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.view_sign:
          return ViewSignBinding.bind(view, bindingComponent);
        case com.quadaro.shared.R.layout.view_web_login:
          return ViewWebLoginBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.widget_activity_new_task:
          // The widget_ layouts end the list. The switch has no default, so an unmatched id leaves
          // it and reaches the return below.
          return WidgetActivityNewTaskBinding.bind(view, bindingComponent);
        case com.quadaro.meistertask.R.layout.widget_new_task_configure:
          return WidgetNewTaskConfigureBinding.bind(view, bindingComponent);
      }
    // Any id not listed yields null rather than an exception, including 0 and ids of layouts not
    // bound here. A caller that uses the result without a null check fails on such ids.
    return null;
  }
  /**
   * Overload taking several root views. It returns null for every array and every layoutId, so no
   * layout can be bound from multiple roots through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }

  /**
   * Converts a root-view tag of the form folder/name_0 into the id that getDataBinder switches on.
   * The default and layout-w820dp tags of activity_dashboard, and likewise of
   * activity_task_detail, both map to one shared id. For example, "layout/activity_dashboard_0"
   * and "layout-w820dp/activity_dashboard_0" each give R.layout.activity_dashboard. Returns 0 for
   * null and for any tag not listed.
   */
  int getLayoutId(String tag) {
    // Null is handled first because tag.hashCode() below would otherwise throw
    // NullPointerException; null gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and used only to narrow the search. Each case then confirms with
    // equals, since distinct strings can share a hash.
    final int code = tag.hashCode();
    // Each case value is the hash of the tag its equals tests, and the cases run in ascending
    // numeric order, which has no effect on the result. Java rejects duplicate case labels, so
    // every listed tag has its own hash. A new tag whose hash equals an existing case would need
    // its equals check inside that same case.
    switch(code) {
      // If another string happened to share this hash, it would land here, fail equals, break out,
      // and end at return 0 instead of returning the fragment_assignee id.
      case -2147229526: {
        if(tag.equals("layout/fragment_assignee_0")) {
          return com.quadaro.meistertask.R.layout.fragment_assignee;
        }
        break;
      }
      case -2138425507: {
        if(tag.equals("layout/activity_backdrop_picker_0")) {
          return com.quadaro.meistertask.R.layout.activity_backdrop_picker;
        }
        break;
      }
      case -2126403629: {
        if(tag.equals("layout/adapter_header_task_0")) {
          return com.quadaro.meistertask.R.layout.adapter_header_task;
        }
        break;
      }
      case -2110937722: {
        if(tag.equals("layout/fragment_project_section_0")) {
          return com.quadaro.meistertask.R.layout.fragment_project_section;
        }
        break;
      }
      case -2064728369: {
        if(tag.equals("layout/activity_project_activities_0")) {
          return com.quadaro.meistertask.R.layout.activity_project_activities;
        }
        break;
      }
      case -1980586255: {
        if(tag.equals("layout/activity_user_profile_0")) {
          return com.quadaro.meistertask.R.layout.activity_user_profile;
        }
        break;
      }
      case -1896520335: {
        if(tag.equals("layout/adapter_default_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_default_header;
        }
        break;
      }
      // Default-folder dashboard tag. The same hash and string appear in getDataBinder's
      // activity_dashboard block, and changing one without the other would let a view get an id
      // here and then fail there with IllegalArgumentException.
      case -1854838310: {
        if(tag.equals("layout/activity_dashboard_0")) {
          return com.quadaro.meistertask.R.layout.activity_dashboard;
        }
        break;
      }
      case -1831191905: {
        if(tag.equals("layout/fragment_project_list_0")) {
          return com.quadaro.meistertask.R.layout.fragment_project_list;
        }
        break;
      }
      case -1797175136: {
        if(tag.equals("layout/fragment_my_task_list_0")) {
          return com.quadaro.meistertask.R.layout.fragment_my_task_list;
        }
        break;
      }
      case -1703544455: {
        if(tag.equals("layout/adapter_project_edit_detail_centered_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_edit_detail_centered;
        }
        break;
      }
      case -1600438991: {
        if(tag.equals("layout/onboarding_page_1_0")) {
          return com.quadaro.meistertask.R.layout.onboarding_page_1;
        }
        break;
      }
      case -1535603217: {
        if(tag.equals("layout/adapter_icon_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_icon_header;
        }
        break;
      }
      case -1497591228: {
        if(tag.equals("layout/adapter_task_detail_add_checklist_item_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_add_checklist_item;
        }
        break;
      }
      case -1420922228: {
        if(tag.equals("layout/adapter_task_detail_note_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_note;
        }
        break;
      }
      case -1391978757: {
        if(tag.equals("layout/fragment_label_0")) {
          return com.quadaro.meistertask.R.layout.fragment_label;
        }
        break;
      }
      case -1319135048: {
        if(tag.equals("layout/adapter_timetracking_empty_0")) {
          return com.quadaro.meistertask.R.layout.adapter_timetracking_empty;
        }
        break;
      }
      case -1317809028: {
        if(tag.equals("layout/adapter_backdrop_0")) {
          return com.quadaro.meistertask.R.layout.adapter_backdrop;
        }
        break;
      }
      case -1301392677: {
        if(tag.equals("layout/fragment_timetracking_overview_0")) {
          return com.quadaro.meistertask.R.layout.fragment_timetracking_overview;
        }
        break;
      }
      case -1289952676: {
        if(tag.equals("layout/fragment_attachment_overview_0")) {
          return com.quadaro.meistertask.R.layout.fragment_attachment_overview;
        }
        break;
      }
      case -1274188193: {
        if(tag.equals("layout/adapter_icon_0")) {
          return com.quadaro.meistertask.R.layout.adapter_icon;
        }
        break;
      }
      case -1223560657: {
        if(tag.equals("layout/widget_activity_new_task_0")) {
          return com.quadaro.meistertask.R.layout.widget_activity_new_task;
        }
        break;
      }
      case -1214561801: {
        if(tag.equals("layout/fragment_timetracking_person_0")) {
          return com.quadaro.meistertask.R.layout.fragment_timetracking_person;
        }
        break;
      }
      case -1187419651: {
        if(tag.equals("layout/adapter_usernotitification_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_usernotitification_header;
        }
        break;
      }
      case -1180425651: {
        if(tag.equals("layout/fragment_new_section_0")) {
          return com.quadaro.meistertask.R.layout.fragment_new_section;
        }
        break;
      }
      case -1140337710: {
        if(tag.equals("layout/widget_new_task_configure_0")) {
          return com.quadaro.meistertask.R.layout.widget_new_task_configure;
        }
        break;
      }
      case -1108519406: {
        if(tag.equals("layout/fragment_task_detail_0")) {
          return com.quadaro.meistertask.R.layout.fragment_task_detail;
        }
        break;
      }
      case -1047540768: {
        if(tag.equals("layout/activity_edit_project_0")) {
          return com.quadaro.meistertask.R.layout.activity_edit_project;
        }
        break;
      }
      case -960998293: {
        // Worked case: "layout/adapter_task_0" selects this case, equals succeeds, and
        // R.layout.adapter_task is returned. "layout/adapter_task_1" has different text, so it
        // cannot pass this equals and ends at return 0 wherever its hash lands.
        if(tag.equals("layout/adapter_task_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task;
        }
        break;
      }
      case -938469270: {
        if(tag.equals("layout/adapter_member_mentions_0")) {
          return com.quadaro.meistertask.R.layout.adapter_member_mentions;
        }
        break;
      }
      case -909736292: {
        if(tag.equals("layout/adapter_project_edit_detail_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_edit_detail;
        }
        break;
      }
      case -831439700: {
        if(tag.equals("layout/activity_edit_section_0")) {
          return com.quadaro.meistertask.R.layout.activity_edit_section;
        }
        break;
      }
      // view_sign resolves through the shared R class, the same constant getDataBinder tests
      // before calling ViewSignBinding.bind.
      case -785267293: {
        if(tag.equals("layout/view_sign_0")) {
          return com.quadaro.shared.R.layout.view_sign;
        }
        break;
      }
      // Wide-screen task-detail tag. It returns the same id as the default form, and
      // getDataBinder's activity_task_detail block then tells them apart by this same hash and
      // string.
      case -735207987: {
        if(tag.equals("layout-w820dp/activity_task_detail_0")) {
          return com.quadaro.meistertask.R.layout.activity_task_detail;
        }
        break;
      }
      case -735028539: {
        if(tag.equals("layout/fragment_section_task_list_0")) {
          return com.quadaro.meistertask.R.layout.fragment_section_task_list;
        }
        break;
      }
      case -586353255: {
        if(tag.equals("layout/fragment_user_notification_list_0")) {
          return com.quadaro.meistertask.R.layout.fragment_user_notification_list;
        }
        break;
      }
      case -556797733: {
        if(tag.equals("layout/adapter_section_overview_add_0")) {
          return com.quadaro.meistertask.R.layout.adapter_section_overview_add;
        }
        break;
      }
      case -487595057: {
        if(tag.equals("layout/activity_section_icon_0")) {
          return com.quadaro.meistertask.R.layout.activity_section_icon;
        }
        break;
      }
      case -483217690: {
        if(tag.equals("layout/adapter_task_detail_checklist_item_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_checklist_item;
        }
        break;
      }
      case -444896941: {
        if(tag.equals("layout/fragment_section_list_0")) {
          return com.quadaro.meistertask.R.layout.fragment_section_list;
        }
        break;
      }
      case -381169037: {
        if(tag.equals("layout/adapter_task_detail_subscribers_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_subscribers;
        }
        break;
      }
      case -340955392: {
        if(tag.equals("layout/adapter_member_0")) {
          return com.quadaro.meistertask.R.layout.adapter_member;
        }
        break;
      }
      case -308353026: {
        if(tag.equals("layout/adapter_usernotification_greeting_0")) {
          return com.quadaro.meistertask.R.layout.adapter_usernotification_greeting;
        }
        break;
      }
      case -267237895: {
        if(tag.equals("layout/adapter_task_detail_add_attachment_item_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_add_attachment_item;
        }
        break;
      }
      case -243332885: {
        if(tag.equals("layout/adapter_task_detail_detail_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_detail;
        }
        break;
      }
      case -240420416: {
        if(tag.equals("layout/adapter_task_detail_title_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_title;
        }
        break;
      }
      case -237232145: {
        // activity_login's tag maps to the shared R class id that getDataBinder pairs with
        // ActivityLoginBinding.
        if(tag.equals("layout/activity_login_0")) {
          return com.quadaro.shared.R.layout.activity_login;
        }
        break;
      }
      case -65698081: {
        // The subscribe fragments map to shared R class ids, as in getDataBinder.
        if(tag.equals("layout/fragment_subscribe_renew_0")) {
          return com.quadaro.shared.R.layout.fragment_subscribe_renew;
        }
        break;
      }
      case -4362628: {
        if(tag.equals("layout/adapter_member_recent_0")) {
          return com.quadaro.meistertask.R.layout.adapter_member_recent;
        }
        break;
      }
      case 30628940: {
        if(tag.equals("layout/adapter_task_detail_status_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_status;
        }
        break;
      }
      case 78234613: {
        if(tag.equals("layout/adapter_project_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project;
        }
        break;
      }
      case 95276508: {
        if(tag.equals("layout/fragment_subscribe_thank_you_0")) {
          return com.quadaro.shared.R.layout.fragment_subscribe_thank_you;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return com.quadaro.meistertask.R.layout.activity_search;
        }
        break;
      }
      case 147386537: {
        if(tag.equals("layout/adapter_task_detail_assignee_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_assignee;
        }
        break;
      }
      case 201734981: {
        if(tag.equals("layout/adapter_multiline_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_multiline_header;
        }
        break;
      }
      case 205918225: {
        if(tag.equals("layout/adapter_timetracking_member_0")) {
          return com.quadaro.meistertask.R.layout.adapter_timetracking_member;
        }
        break;
      }
      case 245197699: {
        if(tag.equals("layout/adapter_project_edit_add_member_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_edit_add_member;
        }
        break;
      }
      case 294335681: {
        if(tag.equals("layout/adapter_section_0")) {
          return com.quadaro.meistertask.R.layout.adapter_section;
        }
        break;
      }
      case 348719983: {
        if(tag.equals("layout/adapter_project_edit_no_member_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_edit_no_member;
        }
        break;
      }
      case 548522433: {
        if(tag.equals("layout/activity_add_project_0")) {
          return com.quadaro.meistertask.R.layout.activity_add_project;
        }
        break;
      }
      case 565375667: {
        if(tag.equals("layout/activity_project_detail_0")) {
          return com.quadaro.meistertask.R.layout.activity_project_detail;
        }
        break;
      }
      case 692925912: {
        if(tag.equals("layout/adapter_watcher_0")) {
          return com.quadaro.meistertask.R.layout.adapter_watcher;
        }
        break;
      }
      case 707658989: {
        if(tag.equals("layout/activity_archived_tasks_0")) {
          return com.quadaro.meistertask.R.layout.activity_archived_tasks;
        }
        break;
      }
      case 775662746: {
        if(tag.equals("layout/view_web_login_0")) {
          return com.quadaro.shared.R.layout.view_web_login;
        }
        break;
      }
      case 833996760: {
        if(tag.equals("layout/adapter_task_detail_attachments_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_attachments;
        }
        break;
      }
      case 921141172: {
        if(tag.equals("layout/activity_add_member_0")) {
          return com.quadaro.meistertask.R.layout.activity_add_member;
        }
        break;
      }
      case 958695184: {
        if(tag.equals("layout/activity_subscribe_0")) {
          return com.quadaro.shared.R.layout.activity_subscribe;
        }
        break;
      }
      case 967293358: {
        if(tag.equals("layout/adapter_project_edit_sentence_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_edit_sentence;
        }
        break;
      }
      case 975523434: {
        if(tag.equals("layout/adapter_header_task_dark_text_0")) {
          return com.quadaro.meistertask.R.layout.adapter_header_task_dark_text;
        }
        break;
      }
      case 1030887054: {
        if(tag.equals("layout/fragment_watching_0")) {
          return com.quadaro.meistertask.R.layout.fragment_watching;
        }
        break;
      }
      case 1043761929: {
        if(tag.equals("layout/adapter_timetracking_chart_0")) {
          return com.quadaro.meistertask.R.layout.adapter_timetracking_chart;
        }
        break;
      }
      case 1047665945: {
        if(tag.equals("layout/adapter_task_detail_labels_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_labels;
        }
        break;
      }
      case 1074724844: {
        if(tag.equals("layout/fragment_show_attachment_0")) {
          return com.quadaro.meistertask.R.layout.fragment_show_attachment;
        }
        break;
      }
      case 1126301621: {
        if(tag.equals("layout/adapter_assignee_0")) {
          return com.quadaro.meistertask.R.layout.adapter_assignee;
        }
        break;
      }
      case 1169982953: {
        if(tag.equals("layout/adapter_task_detail_activity_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_activity;
        }
        break;
      }
      case 1190285383: {
        if(tag.equals("layout/adapter_personal_checklist_item_0")) {
          return com.quadaro.meistertask.R.layout.adapter_personal_checklist_item;
        }
        break;
      }
      // Wide-screen dashboard tag. Returning the same id as the default form is what sends both
      // forms into the tag-checking block of getDataBinder.
      case 1253276182: {
        if(tag.equals("layout-w820dp/activity_dashboard_0")) {
          return com.quadaro.meistertask.R.layout.activity_dashboard;
        }
        break;
      }
      case 1255251153: {
        if(tag.equals("layout/fragment_subscribe_0")) {
          return com.quadaro.shared.R.layout.fragment_subscribe;
        }
        break;
      }
      case 1311957913: {
        if(tag.equals("layout/adapter_project_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_project_header;
        }
        break;
      }
      case 1447316316: {
        if(tag.equals("layout/adapter_usernotification_0")) {
          return com.quadaro.meistertask.R.layout.adapter_usernotification;
        }
        break;
      }
      case 1450662438: {
        if(tag.equals("layout/fragment_comment_0")) {
          return com.quadaro.meistertask.R.layout.fragment_comment;
        }
        break;
      }
      case 1543881118: {
        if(tag.equals("layout/adapter_task_detail_timetracking_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_timetracking;
        }
        break;
      }
      case 1618730361: {
        if(tag.equals("layout/adapter_section_overview_0")) {
          return com.quadaro.meistertask.R.layout.adapter_section_overview;
        }
        break;
      }
      case 1659306527: {
        if(tag.equals("layout/activity_add_task_0")) {
          return com.quadaro.meistertask.R.layout.activity_add_task;
        }
        break;
      }
      // Default task-detail tag; its hash and string mirror the default branch of getDataBinder's
      // activity_task_detail block.
      case 1664003217: {
        if(tag.equals("layout/activity_task_detail_0")) {
          return com.quadaro.meistertask.R.layout.activity_task_detail;
        }
        break;
      }
      case 1678432425: {
        if(tag.equals("layout/adapter_task_detail_add_comment_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_add_comment;
        }
        break;
      }
      case 1720284536: {
        if(tag.equals("layout/fragment_timetracking_work_interval_edit_0")) {
          return com.quadaro.meistertask.R.layout.fragment_timetracking_work_interval_edit;
        }
        break;
      }
      case 1747864528: {
        if(tag.equals("layout/adapter_label_0")) {
          return com.quadaro.meistertask.R.layout.adapter_label;
        }
        break;
      }
      case 1790173916: {
        if(tag.equals("layout/adapter_task_detail_toggel_0")) {
          return com.quadaro.meistertask.R.layout.adapter_task_detail_toggel;
        }
        break;
      }
      case 1870308557: {
        if(tag.equals("layout/adapter_timetracking_workinterval_0")) {
          return com.quadaro.meistertask.R.layout.adapter_timetracking_workinterval;
        }
        break;
      }
      case 2076740904: {
        if(tag.equals("layout/fragment_subscribe_trial_0")) {
          return com.quadaro.shared.R.layout.fragment_subscribe_trial;
        }
        break;
      }
      // Highest hash in the list, so it closes the ascending run. A new tag would go where its
      // hash falls, though placement does not change the result.
      case 2122903398: {
        if(tag.equals("layout/adapter_archivedtasks_header_0")) {
          return com.quadaro.meistertask.R.layout.adapter_archivedtasks_header;
        }
        break;
      }
    }
    // Reached when the hash matches no case or a case's equals fails. 0 works as the "not found"
    // value because Android resource ids are never 0, and getDataBinder returns null for it.
    return 0;
  }

  /**
   * Returns the property name for a binding id, using the id directly as an index into sKeys. For
   * example, 0 gives "_all", 1 gives "active" and 2 gives "activityAttachment". Any id outside the
   * array gives null.
   */
  String convertBrIdToString(int id) {
    // Checking both ends keeps negative ids and ids past the last name from throwing
    // ArrayIndexOutOfBoundsException. For example, -1 and sKeys.length both return null, while
    // sKeys.length - 1 returns the last name.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // After the bounds check the read cannot fail, and every entry is a string literal, so an
    // in-range id never returns null.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holder for the name table. Java initializes a static nested class on its first use, so the
   * array is built when convertBrIdToString first reads it, not when DataBinderMapper itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is the binding id, so inserting, removing or moving an entry shifts every later
     * name to a different id. After "_all", entries run in case-sensitive character order, which
     * is why timeTrackingActive precedes timetrackingActive. Those two differ only in case and are
     * separate ids.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"active"
      ,"activityAttachment"
      ,"arrowVisible"
      ,"attachments"
      ,"background"
      ,"bgColor"
      ,"cancelSearchClickListener"
      ,"checkListName"
      ,"checked"
      ,"checkedChangeListener"
      ,"checklistEmpty"
      ,"clickable"
      ,"color"
      ,"commentText"
      ,"completeInfo"
      ,"context"
      ,"count"
      ,"currentSelected"
      ,"darkText"
      ,"data"
      ,"date"
      ,"details"
      ,"dimmingViewAlpha"
      ,"done"
      ,"dueDatePassed"
      ,"duration"
      ,"editable"
      ,"editorActionListener"
      ,"email"
      ,"emptyMessage"
      ,"emptyTitle"
      ,"error"
      ,"facebookButtonTitle"
      ,"focusChangeListener"
      ,"formattedDate"
      ,"from"
      ,"fromDate"
      ,"fullName"
      ,"googleButtonTitle"
      ,"greeting"
      ,"greetingViewModel"
      ,"header"
      ,"headerPaddingRight"
      ,"headerTitle"
      ,"height"
      ,"highlighted"
      ,"hint"
      ,"hotness"
      ,"hours"
      ,"icon"
      ,"iconRes"
      ,"imageId"
      ,"imageUrl"
      ,"imageUrlAvatar"
      ,"inEdit"
      ,"inEditMode"
      ,"info"
      ,"inputDataValid"
      ,"inviteTextChangeListener"
      ,"isAddWorkInterval"
      ,"isChecked"
      ,"isEditable"
      ,"isNewChecklistItem"
      ,"isNewWorkInterval"
      ,"keyboardUp"
      ,"labelDrawable"
      ,"labelHeader"
      ,"labels"
      ,"likeByUser"
      ,"likeCount"
      ,"lineChartModel"
      ,"listVisible"
      ,"loading"
      ,"mainBackground"
      ,"mediumIcon"
      ,"minutes"
      ,"name"
      ,"nameTextChangeListener"
      ,"newSection"
      ,"note"
      ,"notePaddingRight"
      ,"notes"
      ,"notesTextChangeListener"
      ,"numberOfOpenTasksForUser"
      ,"onColorChangeListener"
      ,"onDeleteItemClickListener"
      ,"onEditorActionListener"
      ,"onItemClickListener"
      ,"onLongClickListener"
      ,"onTaskEditRequestListener"
      ,"onTouchListener"
      ,"originalImageUrl"
      ,"passwordHint"
      ,"person"
      ,"personName"
      ,"personWorkInterval"
      ,"proSubtitle"
      ,"proTitle"
      ,"proUser"
      ,"profileGestureDetector"
      ,"projectAdapter"
      ,"projectAvatar"
      ,"projectBackground"
      ,"projectClickListener"
      ,"projectName"
      ,"projects"
      ,"quote"
      ,"quotePerson"
      ,"searchTextChangeListener"
      ,"sectionAdapter"
      ,"sectionClickListener"
      ,"sectionColor"
      ,"sectionIconRecourceID"
      ,"sectionName"
      ,"sections"
      ,"selected"
      ,"separatorVisible"
      ,"showAddButton"
      ,"showAvatar"
      ,"showDeleteButton"
      ,"showDeleteItem"
      ,"showDetails"
      ,"showLike"
      ,"showLikeCount"
      ,"showNotes"
      ,"showProBackgroundOverlay"
      ,"showProjectBackgroundDimmingView"
      ,"showSeparator"
      ,"showTaskName"
      ,"signInTitle"
      ,"signUpModel"
      ,"subscribers"
      ,"subtitle"
      ,"syncInProgress"
      ,"task"
      ,"taskAttachment"
      ,"taskName"
      ,"taskNotes"
      ,"taskStatusString"
      ,"text"
      ,"textColor"
      ,"textWatcher"
      ,"time"
      ,"timeTrackingActive"
      ,"timetrackingActive"
      ,"title"
      ,"to"
      ,"toDate"
      ,"trendIcon"
      ,"trendingTask"
      ,"useLightFont"
      ,"valid"
      ,"viewModel"
      ,"viewState"
      ,"withAttachment"
      ,"withAttributes"
      ,"withAvatar"
      ,"withAvatarAndWithoutProjectInfo"
      ,"withComment"
      ,"withCompleteInfo"
      ,"withExtra"
      ,"withNote"
      ,"withNoteOrAttachment"
      ,"withProjectInfo"
    };
  }
}
