/*
 * Maps layout resource ids and root-view tags to data binding classes, and maps binding property
 * ids to their names. getDataBinder switches on a layout id and checks the tag on the supplied
 * root view against the exact string or strings that layout accepts. It then constructs the
 * matching binding with the given DataBindingComponent. getLayoutId goes the other way, from a tag
 * string to a layout id, and convertBrIdToString turns a numeric property id into its name through
 * an array in a nested holder class. The lookups share no mutable state besides that array and
 * need no particular call order; unknown ids or tags yield null or 0, while a known layout whose
 * view has no tag or a wrong tag throws.
 */
package android.databinding;

import android.view.View;

import com.quadaro.meisterkit.databinding.ActivityLoginBinding;
import com.quadaro.meisterkit.databinding.ActivityOnboardingBinding;
import com.quadaro.meisterkit.databinding.ActivitySubscribeBinding;
import com.quadaro.meisterkit.databinding.FragmentDataCompletionBinding;
import com.quadaro.meisterkit.databinding.FragmentPrivacyAgreementBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeRenewBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeThankYouBinding;
import com.quadaro.meisterkit.databinding.FragmentSubscribeTrialBinding;
import com.quadaro.meisterkit.databinding.ViewSignBinding;
import com.quadaro.meisterkit.databinding.ViewWebLoginBinding;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityAddMemberBinding;
import com.quadaro.meistertask.databinding.ActivityAddProjectBinding;
import com.quadaro.meistertask.databinding.ActivityAddTaskBinding;
import com.quadaro.meistertask.databinding.ActivityArchivedTasksBinding;
import com.quadaro.meistertask.databinding.ActivityBackdropPickerBinding;
import com.quadaro.meistertask.databinding.ActivityDashboardBindingImpl;
import com.quadaro.meistertask.databinding.ActivityDashboardBindingW820dpImpl;
import com.quadaro.meistertask.databinding.ActivityEditProjectBinding;
import com.quadaro.meistertask.databinding.ActivityEditSectionBinding;
import com.quadaro.meistertask.databinding.ActivityProjectActivitiesBinding;
import com.quadaro.meistertask.databinding.ActivityProUpgradeBinding;
import com.quadaro.meistertask.databinding.ActivityProjectDetailBinding;
import com.quadaro.meistertask.databinding.ActivitySearchBinding;
import com.quadaro.meistertask.databinding.ActivitySectionIconBinding;
import com.quadaro.meistertask.databinding.ActivityTaskDetailBindingImpl;
import com.quadaro.meistertask.databinding.ActivityTaskDetailBindingW820dpImpl;
import com.quadaro.meistertask.databinding.ActivityUserProfileBinding;
import com.quadaro.meistertask.databinding.AdapterArchivedtasksHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterAssigneeBinding;
import com.quadaro.meistertask.databinding.AdapterBackdropBinding;
import com.quadaro.meistertask.databinding.AdapterDefaultHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterDuedateBinding;
import com.quadaro.meistertask.databinding.AdapterFilterDuedateBinding;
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
import com.quadaro.meistertask.databinding.AdapterTagBinding;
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
import com.quadaro.meistertask.databinding.FragmentFilterBinding;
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
 * Plugs into the data binding framework by extending DataBinderMapper. It has no instance fields,
 * so one instance can serve any number of lookups from any caller. Adding a layout needs both a
 * case in getDataBinder and an entry in getLayoutId, or the two directions stop agreeing.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up: every lookup reads only static resource constants, string literals and the
   * nested array.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves the binding for a layout with a single root view. The layout id picks a case, and the
   * view's tag must then equal one exact string before the binding class is constructed with
   * bindingComponent and view. A null tag raises RuntimeException. Any other value raises
   * IllegalArgumentException naming the layout, including a non-String object, because
   * String.equals rejects it. An id with no case falls out of the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Declared once because all cases share the scope of the switch block; each case assigns it
    // before reading it, so no value carries over from one case to another.
    Object tag;
    // Case labels must be distinct compile-time constants, so two layouts resolving to the same id
    // across the two R classes would stop this switch from compiling. Every case ends in a return
    // or a throw, and that is what keeps control from falling through into the next case's code.
    switch (layoutId) {
      // Example: layoutId R.layout.activity_add_member with a view tagged
      // "layout/activity_add_member_0" returns a new ActivityAddMemberBinding. A view tagged "x"
      // throws IllegalArgumentException whose message ends "Received: x".
      case R.layout.activity_add_member:
        // The tag comes from the view the caller passes in, not from the layout id. A null view
        // makes getTag throw NullPointerException before any check here runs.
        tag = view.getTag();
        // A missing tag is reported as RuntimeException, a broader type than the mismatch case, so
        // a caller that catches only IllegalArgumentException will not intercept it.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_add_member_0".equals(tag)) {
          return new ActivityAddMemberBinding(bindingComponent, view);
        }
        // Reached when a tag is present but differs. String concatenation calls the tag's
        // toString, so the message shows whatever object was stored on the view.
        throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
      // Same three outcomes as above: null tag, an exact "layout/activity_add_project_0" match, or
      // IllegalArgumentException. The comparison is case-sensitive, so a tag differing only in
      // letter case is rejected.
      case R.layout.activity_add_project:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_add_project_0".equals(tag)) {
          return new ActivityAddProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_project is invalid. Received: " + tag);
      // The ActivityAddTaskBinding receives bindingComponent unchanged; this method neither checks
      // nor replaces it, so a null component is passed straight to the constructor.
      case R.layout.activity_add_task:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_add_task_0".equals(tag)) {
          return new ActivityAddTaskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
      // Example of a wrong pairing: this id with a view tagged "layout/activity_add_task_0" throws
      // IllegalArgumentException with "The tag for activity_archived_tasks is invalid. Received:
      // layout/activity_add_task_0".
      case R.layout.activity_archived_tasks:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_archived_tasks_0".equals(tag)) {
          return new ActivityArchivedTasksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_archived_tasks is invalid. Received: " + tag);
      // Each call builds a fresh binding object and nothing is cached here, so calling twice for
      // the same view yields two separate ActivityBackdropPickerBinding instances.
      case R.layout.activity_backdrop_picker:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_backdrop_picker_0".equals(tag)) {
          return new ActivityBackdropPickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_backdrop_picker is invalid. Received: " + tag);
      // This layout accepts two tags, one for each resource folder. The platform picks the
      // layout-w820dp file only when the available width is at least 820dp, so the tag on the
      // inflated root tells which file was used and therefore which binding class fits its views.
      case R.layout.activity_dashboard:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_dashboard_0".equals(tag)) {
          // Default-folder variant. Checking it first does not change the result, since a tag can
          // equal at most one of the two strings.
          return new ActivityDashboardBindingImpl(bindingComponent, view);
        }
        else if("layout-w820dp/activity_dashboard_0".equals(tag)) {
          // The wide variant gets its own binding class. getLayoutId maps both tags to
          // R.layout.activity_dashboard, so the layout id alone cannot tell the two apart; only
          // the tag can.
          return new ActivityDashboardBindingW820dpImpl(bindingComponent, view);
        }
        // A tag from any folder other than these two ends here, even if it names
        // activity_dashboard.
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/activity_edit_project_0") returns
      // R.layout.activity_edit_project, the id that selects this case, so the tag read from a view
      // can be fed back to reach this binding.
      case R.layout.activity_edit_project:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_edit_project_0".equals(tag)) {
          return new ActivityEditProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_project is invalid. Received: " + tag);
      // Shares its "activity_edit_" prefix with the previous case, but exact equality keeps an
      // activity_edit_project view from being bound here.
      case R.layout.activity_edit_section:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_edit_section_0".equals(tag)) {
          return new ActivityEditSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_section is invalid. Received: " + tag);
      // First case whose constant comes from the fully qualified R class of another package rather
      // than the imported R. Its binding class is also imported from that other package, but the
      // tag has the same "layout/<name>_0" form as the rest.
      case com.quadaro.shared.R.layout.activity_login:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      // Another layout from the second R class. getLayoutId returns the same fully qualified
      // constant for its tag, so the ids on both sides come from one class.
      case com.quadaro.shared.R.layout.activity_onboarding:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      // Example: tag "layout/activity_project_activities_0" produces
      // ActivityProjectActivitiesBinding. A tag for activity_project_detail, a close name, is
      // rejected with IllegalArgumentException.
      case R.layout.activity_project_activities:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_project_activities_0".equals(tag)) {
          return new ActivityProjectActivitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_project_activities is invalid. Received: " + tag);
      // Matches only the default-folder tag. Unlike activity_dashboard and activity_task_detail,
      // no wide-screen variant is accepted here.
      case R.layout.activity_project_detail:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_project_detail_0".equals(tag)) {
          return new ActivityProjectDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
      // Same pattern as above. The message for a bad tag names activity_search, so a failure
      // points to the layout id the caller asked for, not to the view's actual layout.
      case R.layout.activity_search:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      // Example: tag "layout/activity_section_icon_0" yields ActivitySectionIconBinding; the tag
      // "layout/adapter_icon_0" fails even though both names contain "icon".
      case R.layout.activity_section_icon:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_section_icon_0".equals(tag)) {
          return new ActivitySectionIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_section_icon is invalid. Received: " + tag);
      // Constant from the second R class. Several fragment_subscribe* layouts further down use the
      // same class, and each demands its own exact tag, so none can be bound through this case.
      case com.quadaro.shared.R.layout.activity_subscribe:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_subscribe_0".equals(tag)) {
          return new ActivitySubscribeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
      // Second layout with two accepted tags, chosen the same way as activity_dashboard.
      // fragment_task_detail, further down, accepts only the default-folder tag.
      case R.layout.activity_task_detail:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_task_detail_0".equals(tag)) {
          // Default variant, bound with ActivityTaskDetailBindingImpl.
          return new ActivityTaskDetailBindingImpl(bindingComponent, view);
        }
        else if("layout-w820dp/activity_task_detail_0".equals(tag)) {
          // Wide variant, bound with ActivityTaskDetailBindingW820dpImpl. getLayoutId sends both
          // tags to R.layout.activity_task_detail.
          return new ActivityTaskDetailBindingW820dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/activity_user_profile_0") gives
      // R.layout.activity_user_profile, which lands back in this case with the same view.
      case R.layout.activity_user_profile:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      // Listed after activity_user_profile rather than beside the other "activity_p" names. Lookup
      // is by value, so case position has no effect.
      case R.layout.activity_pro_upgrade:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/activity_pro_upgrade_0".equals(tag)) {
          return new ActivityProUpgradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pro_upgrade is invalid. Received: " + tag);
      // From here down to adapter_watcher, the cases follow the same check-then-construct pattern;
      // only the layout id, tag string and binding class differ.
      case R.layout.adapter_archivedtasks_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_archivedtasks_header_0".equals(tag)) {
          return new AdapterArchivedtasksHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_archivedtasks_header is invalid. Received: " + tag);
      // Exact matching separates this from adapter_task_detail_assignee and fragment_assignee: a
      // view tagged for either of those throws IllegalArgumentException here.
      case R.layout.adapter_assignee:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_assignee_0".equals(tag)) {
          return new AdapterAssigneeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_assignee is invalid. Received: " + tag);
      // Example: tag "layout/adapter_backdrop_0" yields AdapterBackdropBinding, while a view from
      // activity_backdrop_picker is rejected despite the shared word.
      case R.layout.adapter_backdrop:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_backdrop_0".equals(tag)) {
          return new AdapterBackdropBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_backdrop is invalid. Received: " + tag);
      // A view with no tag at all throws "view must have a tag"; that message names no layout,
      // unlike the mismatch message below it.
      case R.layout.adapter_default_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_default_header_0".equals(tag)) {
          return new AdapterDefaultHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_default_header is invalid. Received: " + tag);
      // Distinct from adapter_filter_duedate, which follows: "layout/adapter_duedate_0" is not a
      // substring match for "layout/adapter_filter_duedate_0", and only full equality counts.
      case R.layout.adapter_duedate:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_duedate_0".equals(tag)) {
          return new AdapterDuedateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_duedate is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_filter_duedate_0") returns
      // R.layout.adapter_filter_duedate, which selects this case.
      case R.layout.adapter_filter_duedate:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_filter_duedate_0".equals(tag)) {
          return new AdapterFilterDuedateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_filter_duedate is invalid. Received: " + tag);
      // One layout name here is a prefix of the next one, adapter_header_task_dark_text. Because
      // equals compares whole strings, a view tagged "layout/adapter_header_task_dark_text_0"
      // fails this case instead of being taken for the shorter name.
      case R.layout.adapter_header_task:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_header_task_0".equals(tag)) {
          return new AdapterHeaderTaskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_header_task is invalid. Received: " + tag);
      // The mirror of the previous case: only the full "layout/adapter_header_task_dark_text_0"
      // tag builds AdapterHeaderTaskDarkTextBinding.
      case R.layout.adapter_header_task_dark_text:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_header_task_dark_text_0".equals(tag)) {
          return new AdapterHeaderTaskDarkTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_header_task_dark_text is invalid. Received: " + tag);
      // Example: a view tagged "layout/adapter_icon_header_0" passed with this id throws "The tag
      // for adapter_icon is invalid. Received: layout/adapter_icon_header_0".
      case R.layout.adapter_icon:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_icon_0".equals(tag)) {
          return new AdapterIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_icon is invalid. Received: " + tag);
      // Constructs AdapterIconHeaderBinding only for its own tag; the adapter_icon case above
      // rejects this layout's views and vice versa.
      case R.layout.adapter_icon_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_icon_header_0".equals(tag)) {
          return new AdapterIconHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_icon_header is invalid. Received: " + tag);
      // Not to be confused with fragment_label, which has its own case and binding class; the two
      // tags differ in their prefix after "layout/".
      case R.layout.adapter_label:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_label_0".equals(tag)) {
          return new AdapterLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_label is invalid. Received: " + tag);
      // adapter_member is a prefix of the next two layout names, so the same whole-string rule
      // applies: their tags fail here.
      case R.layout.adapter_member:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_member_0".equals(tag)) {
          return new AdapterMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_member is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_member_mentions_0") gives
      // R.layout.adapter_member_mentions, the id for this case.
      case R.layout.adapter_member_mentions:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_member_mentions_0".equals(tag)) {
          return new AdapterMemberMentionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_member_mentions is invalid. Received: " + tag);
      // Example: tag "layout/adapter_member_recent_0" yields AdapterMemberRecentBinding; a tag for
      // adapter_member fails with IllegalArgumentException.
      case R.layout.adapter_member_recent:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_member_recent_0".equals(tag)) {
          return new AdapterMemberRecentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_member_recent is invalid. Received: " + tag);
      // Same pattern; a missing tag throws RuntimeException before the tag string is examined.
      case R.layout.adapter_multiline_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_multiline_header_0".equals(tag)) {
          return new AdapterMultilineHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiline_header is invalid. Received: " + tag);
      // Distinct from adapter_task_detail_checklist_item and its "add" form; each checklist layout
      // has its own case and binding.
      case R.layout.adapter_personal_checklist_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_personal_checklist_item_0".equals(tag)) {
          return new AdapterPersonalChecklistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_personal_checklist_item is invalid. Received: " + tag);
      // The shortest of several adapter_project* names; exact matching keeps the edit, header and
      // other variants out of this case.
      case R.layout.adapter_project:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_0".equals(tag)) {
          return new AdapterProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project is invalid. Received: " + tag);
      // Example: tag "layout/adapter_project_edit_add_member_0" yields
      // AdapterProjectEditAddMemberBinding. A tag for activity_add_member is rejected even though
      // both names contain "add_member".
      case R.layout.adapter_project_edit_add_member:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_edit_add_member_0".equals(tag)) {
          return new AdapterProjectEditAddMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_edit_add_member is invalid. Received: " + tag);
      // Its name is a prefix of the next layout's name, so a view tagged
      // "layout/adapter_project_edit_detail_centered_0" fails here.
      case R.layout.adapter_project_edit_detail:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_edit_detail_0".equals(tag)) {
          return new AdapterProjectEditDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_edit_detail is invalid. Received: " + tag);
      // Only the full "_centered" tag is accepted; getLayoutId maps that tag to
      // R.layout.adapter_project_edit_detail_centered.
      case R.layout.adapter_project_edit_detail_centered:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_edit_detail_centered_0".equals(tag)) {
          return new AdapterProjectEditDetailCenteredBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_edit_detail_centered is invalid. Received: " + tag);
      // Same pattern as the neighbouring adapter_project_edit_* cases, each of which accepts only
      // its own tag.
      case R.layout.adapter_project_edit_no_member:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_edit_no_member_0".equals(tag)) {
          return new AdapterProjectEditNoMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_edit_no_member is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_project_edit_sentence_0") returns
      // R.layout.adapter_project_edit_sentence, which selects this case.
      case R.layout.adapter_project_edit_sentence:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_edit_sentence_0".equals(tag)) {
          return new AdapterProjectEditSentenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_edit_sentence is invalid. Received: " + tag);
      // Example: a view tagged "layout/adapter_project_0" fails here with "Received:
      // layout/adapter_project_0".
      case R.layout.adapter_project_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_project_header_0".equals(tag)) {
          return new AdapterProjectHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_project_header is invalid. Received: " + tag);
      // adapter_section is a prefix of adapter_section_overview and adapter_section_overview_add,
      // whose tags fail here.
      case R.layout.adapter_section:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_section_0".equals(tag)) {
          return new AdapterSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_section is invalid. Received: " + tag);
      // Its name is a prefix of the following layout's name, so the "_add" tag is rejected here
      // and accepted only in the next case.
      case R.layout.adapter_section_overview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_section_overview_0".equals(tag)) {
          return new AdapterSectionOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_section_overview is invalid. Received: " + tag);
      // Builds AdapterSectionOverviewAddBinding for "layout/adapter_section_overview_add_0" alone.
      case R.layout.adapter_section_overview_add:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_section_overview_add_0".equals(tag)) {
          return new AdapterSectionOverviewAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_section_overview_add is invalid. Received: " + tag);
      // adapter_tag and adapter_task differ by one letter. Example: this id with a view tagged
      // "layout/adapter_task_0" throws "The tag for adapter_tag is invalid. Received:
      // layout/adapter_task_0".
      case R.layout.adapter_tag:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_tag_0".equals(tag)) {
          return new AdapterTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tag is invalid. Received: " + tag);
      // The shortest of the adapter_task* names; none of the adapter_task_detail_* tags that
      // follow match here.
      case R.layout.adapter_task:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_0".equals(tag)) {
          return new AdapterTaskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task is invalid. Received: " + tag);
      // First of the adapter_task_detail_* cases. Each one builds a different binding class and
      // accepts one tag only.
      case R.layout.adapter_task_detail_activity:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_activity_0".equals(tag)) {
          return new AdapterTaskDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_activity is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_task_detail_add_attachment_item_0") gives
      // R.layout.adapter_task_detail_add_attachment_item.
      case R.layout.adapter_task_detail_add_attachment_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_add_attachment_item_0".equals(tag)) {
          return new AdapterTaskDetailAddAttachmentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_add_attachment_item is invalid. Received: " + tag);
      // Not interchangeable with adapter_task_detail_checklist_item below: the "add_" part is in
      // the tag, and equals must match it.
      case R.layout.adapter_task_detail_add_checklist_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_add_checklist_item_0".equals(tag)) {
          return new AdapterTaskDetailAddChecklistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_add_checklist_item is invalid. Received: " + tag);
      // Same pattern; a tag for fragment_comment is rejected here even though both layouts share
      // the word "comment".
      case R.layout.adapter_task_detail_add_comment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_add_comment_0".equals(tag)) {
          return new AdapterTaskDetailAddCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_add_comment is invalid. Received: " + tag);
      // Example: tag "layout/adapter_task_detail_assignee_0" yields
      // AdapterTaskDetailAssigneeBinding; "layout/adapter_assignee_0" fails.
      case R.layout.adapter_task_detail_assignee:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_assignee_0".equals(tag)) {
          return new AdapterTaskDetailAssigneeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_assignee is invalid. Received: " + tag);
      // A non-String tag object fails the equals test and ends in IllegalArgumentException, its
      // toString value appearing after "Received: ".
      case R.layout.adapter_task_detail_attachments:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_attachments_0".equals(tag)) {
          return new AdapterTaskDetailAttachmentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_attachments is invalid. Received: " + tag);
      // Builds AdapterTaskDetailChecklistItemBinding only for its exact tag; the "add" variant
      // above has its own case.
      case R.layout.adapter_task_detail_checklist_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_checklist_item_0".equals(tag)) {
          return new AdapterTaskDetailChecklistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_checklist_item is invalid. Received: " + tag);
      // Same pattern as the surrounding adapter_task_detail_* cases.
      case R.layout.adapter_task_detail_detail:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_detail_0".equals(tag)) {
          return new AdapterTaskDetailDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_detail is invalid. Received: " + tag);
      // Distinct from adapter_label and fragment_label; each label layout has its own tag and
      // binding.
      case R.layout.adapter_task_detail_labels:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_labels_0".equals(tag)) {
          return new AdapterTaskDetailLabelsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_labels is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_task_detail_note_0") returns
      // R.layout.adapter_task_detail_note, this case's id.
      case R.layout.adapter_task_detail_note:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_note_0".equals(tag)) {
          return new AdapterTaskDetailNoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_note is invalid. Received: " + tag);
      // Same pattern; a missing tag throws before the binding class is touched.
      case R.layout.adapter_task_detail_status:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_status_0".equals(tag)) {
          return new AdapterTaskDetailStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_status is invalid. Received: " + tag);
      // Example: tag "layout/adapter_task_detail_subscribers_0" yields
      // AdapterTaskDetailSubscribersBinding.
      case R.layout.adapter_task_detail_subscribers:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_subscribers_0".equals(tag)) {
          return new AdapterTaskDetailSubscribersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_subscribers is invalid. Received: " + tag);
      // Not the same as adapter_timetracking_* or fragment_timetracking_*; each of those has a
      // separate case.
      case R.layout.adapter_task_detail_timetracking:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_timetracking_0".equals(tag)) {
          return new AdapterTaskDetailTimetrackingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_timetracking is invalid. Received: " + tag);
      // Same pattern as the other adapter_task_detail_* cases.
      case R.layout.adapter_task_detail_title:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_title_0".equals(tag)) {
          return new AdapterTaskDetailTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_title is invalid. Received: " + tag);
      // The layout name is used exactly as spelled, "toggel", in both this tag and getLayoutId; a
      // differently spelled tag would fail.
      case R.layout.adapter_task_detail_toggel:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_task_detail_toggel_0".equals(tag)) {
          return new AdapterTaskDetailToggelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_task_detail_toggel is invalid. Received: " + tag);
      // First of the adapter_timetracking_* cases. Each one accepts only its own tag.
      case R.layout.adapter_timetracking_chart:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_timetracking_chart_0".equals(tag)) {
          return new AdapterTimetrackingChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timetracking_chart is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/adapter_timetracking_empty_0") gives
      // R.layout.adapter_timetracking_empty.
      case R.layout.adapter_timetracking_empty:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_timetracking_empty_0".equals(tag)) {
          return new AdapterTimetrackingEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timetracking_empty is invalid. Received: " + tag);
      // Same pattern; a tag for adapter_member is rejected here despite the shared word "member".
      case R.layout.adapter_timetracking_member:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_timetracking_member_0".equals(tag)) {
          return new AdapterTimetrackingMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timetracking_member is invalid. Received: " + tag);
      // Example: tag "layout/adapter_timetracking_workinterval_0" yields
      // AdapterTimetrackingWorkintervalBinding; the fragment_timetracking_work_interval_edit tag
      // fails.
      case R.layout.adapter_timetracking_workinterval:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_timetracking_workinterval_0".equals(tag)) {
          return new AdapterTimetrackingWorkintervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timetracking_workinterval is invalid. Received: " + tag);
      // Its name is a prefix of adapter_usernotification_greeting, whose tag fails here.
      case R.layout.adapter_usernotification:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_usernotification_0".equals(tag)) {
          return new AdapterUsernotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_usernotification is invalid. Received: " + tag);
      // Builds AdapterUsernotificationGreetingBinding for its own tag only.
      case R.layout.adapter_usernotification_greeting:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_usernotification_greeting_0".equals(tag)) {
          return new AdapterUsernotificationGreetingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_usernotification_greeting is invalid. Received: " + tag);
      // The name is matched exactly as spelled, "usernotitification", in the tag here and in
      // getLayoutId; the more usual spelling would not match.
      case R.layout.adapter_usernotitification_header:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_usernotitification_header_0".equals(tag)) {
          return new AdapterUsernotitificationHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_usernotitification_header is invalid. Received: " + tag);
      // Last adapter case; fragment_watching below is a separate layout with its own tag.
      case R.layout.adapter_watcher:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/adapter_watcher_0".equals(tag)) {
          return new AdapterWatcherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_watcher is invalid. Received: " + tag);
      // Fragment layouts start here and follow the same pattern. Example: tag
      // "layout/fragment_assignee_0" yields FragmentAssigneeBinding.
      case R.layout.fragment_assignee:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_assignee_0".equals(tag)) {
          return new FragmentAssigneeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assignee is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/fragment_attachment_overview_0") gives
      // R.layout.fragment_attachment_overview.
      case R.layout.fragment_attachment_overview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_attachment_overview_0".equals(tag)) {
          return new FragmentAttachmentOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_overview is invalid. Received: " + tag);
      // Same pattern; the adapter_task_detail_add_comment tag is rejected here.
      case R.layout.fragment_comment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_comment_0".equals(tag)) {
          return new FragmentCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
      // Constant from the second R class, mirrored in getLayoutId by the same fully qualified
      // constant.
      case com.quadaro.shared.R.layout.fragment_data_completion:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_data_completion_0".equals(tag)) {
          return new FragmentDataCompletionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_completion is invalid. Received: " + tag);
      // Example: this id with a view tagged "layout/adapter_filter_duedate_0" throws "The tag for
      // fragment_filter is invalid. Received: layout/adapter_filter_duedate_0".
      case R.layout.fragment_filter:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      // Distinct from adapter_label and adapter_task_detail_labels.
      case R.layout.fragment_label:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_label_0".equals(tag)) {
          return new FragmentLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_label is invalid. Received: " + tag);
      // Same pattern; a missing tag throws RuntimeException.
      case R.layout.fragment_my_task_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_my_task_list_0".equals(tag)) {
          return new FragmentMyTaskListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_task_list is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/fragment_new_section_0") returns
      // R.layout.fragment_new_section.
      case R.layout.fragment_new_section:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_new_section_0".equals(tag)) {
          return new FragmentNewSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_section is invalid. Received: " + tag);
      // Another constant from the second R class.
      case com.quadaro.shared.R.layout.fragment_privacy_agreement:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_privacy_agreement_0".equals(tag)) {
          return new FragmentPrivacyAgreementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_agreement is invalid. Received: " + tag);
      // Example: tag "layout/fragment_project_list_0" yields FragmentProjectListBinding; the
      // fragment_project_section tag fails.
      case R.layout.fragment_project_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_project_list_0".equals(tag)) {
          return new FragmentProjectListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
      // Same pattern as fragment_project_list above; the two tags differ only after
      // "fragment_project_".
      case R.layout.fragment_project_section:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_project_section_0".equals(tag)) {
          return new FragmentProjectSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_section is invalid. Received: " + tag);
      // fragment_section_list and fragment_section_task_list are separate cases, and neither
      // accepts the other's tag.
      case R.layout.fragment_section_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_section_list_0".equals(tag)) {
          return new FragmentSectionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section_list is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/fragment_section_task_list_0") gives
      // R.layout.fragment_section_task_list.
      case R.layout.fragment_section_task_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_section_task_list_0".equals(tag)) {
          return new FragmentSectionTaskListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section_task_list is invalid. Received: " + tag);
      // Same pattern; the fragment_attachment_overview tag is rejected.
      case R.layout.fragment_show_attachment:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_show_attachment_0".equals(tag)) {
          return new FragmentShowAttachmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_attachment is invalid. Received: " + tag);
      // The shortest of four fragment_subscribe* layouts from the second R class; the renew,
      // thank-you and trial tags all fail here.
      case com.quadaro.shared.R.layout.fragment_subscribe:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_subscribe_0".equals(tag)) {
          return new FragmentSubscribeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
      // Builds FragmentSubscribeRenewBinding only for "layout/fragment_subscribe_renew_0".
      case com.quadaro.shared.R.layout.fragment_subscribe_renew:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_subscribe_renew_0".equals(tag)) {
          return new FragmentSubscribeRenewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_renew is invalid. Received: " + tag);
      // Same pattern; its tag is mapped back by getLayoutId to the fully qualified
      // fragment_subscribe_thank_you constant.
      case com.quadaro.shared.R.layout.fragment_subscribe_thank_you:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_subscribe_thank_you_0".equals(tag)) {
          return new FragmentSubscribeThankYouBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_thank_you is invalid. Received: " + tag);
      // Last of the fragment_subscribe* cases; accepts only "layout/fragment_subscribe_trial_0".
      case com.quadaro.shared.R.layout.fragment_subscribe_trial:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_subscribe_trial_0".equals(tag)) {
          return new FragmentSubscribeTrialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_trial is invalid. Received: " + tag);
      // Accepts only the default-folder tag. A "layout-w820dp/" tag, accepted for
      // activity_task_detail, throws IllegalArgumentException here.
      case R.layout.fragment_task_detail:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_task_detail_0".equals(tag)) {
          return new FragmentTaskDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_detail is invalid. Received: " + tag);
      // First of three fragment_timetracking_* cases, each with its own binding class.
      case R.layout.fragment_timetracking_overview:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_timetracking_overview_0".equals(tag)) {
          return new FragmentTimetrackingOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetracking_overview is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/fragment_timetracking_person_0") returns
      // R.layout.fragment_timetracking_person.
      case R.layout.fragment_timetracking_person:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_timetracking_person_0".equals(tag)) {
          return new FragmentTimetrackingPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetracking_person is invalid. Received: " + tag);
      // Example: tag "layout/fragment_timetracking_work_interval_edit_0" yields
      // FragmentTimetrackingWorkIntervalEditBinding.
      case R.layout.fragment_timetracking_work_interval_edit:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_timetracking_work_interval_edit_0".equals(tag)) {
          return new FragmentTimetrackingWorkIntervalEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetracking_work_interval_edit is invalid. Received: " + tag);
      // Same pattern; the adapter_usernotification tag is rejected.
      case R.layout.fragment_user_notification_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_user_notification_list_0".equals(tag)) {
          return new FragmentUserNotificationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_notification_list is invalid. Received: " + tag);
      // Distinct from adapter_watcher above.
      case R.layout.fragment_watching:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/fragment_watching_0".equals(tag)) {
          return new FragmentWatchingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watching is invalid. Received: " + tag);
      // The "_1" belongs to the layout name itself, so the full tag is
      // "layout/onboarding_page_1_0", which getLayoutId also lists.
      case R.layout.onboarding_page_1:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/onboarding_page_1_0".equals(tag)) {
          return new OnboardingPage1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_page_1 is invalid. Received: " + tag);
      // Constant from the second R class, as is view_web_login next.
      case com.quadaro.shared.R.layout.view_sign:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/view_sign_0".equals(tag)) {
          return new ViewSignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sign is invalid. Received: " + tag);
      // Same pattern; builds ViewWebLoginBinding for its exact tag.
      case com.quadaro.shared.R.layout.view_web_login:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/view_web_login_0".equals(tag)) {
          return new ViewWebLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_web_login is invalid. Received: " + tag);
      // Round trip: getLayoutId("layout/widget_activity_new_task_0") gives
      // R.layout.widget_activity_new_task.
      case R.layout.widget_activity_new_task:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/widget_activity_new_task_0".equals(tag)) {
          return new WidgetActivityNewTaskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_activity_new_task is invalid. Received: " + tag);
      // Last case; like every other case it ends in a throw, so nothing falls through to the
      // return below.
      case R.layout.widget_new_task_configure:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if("layout/widget_new_task_configure_0".equals(tag)) {
          return new WidgetNewTaskConfigureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_new_task_configure is invalid. Received: " + tag);
    }
    // Reached only for a layout id with no case, so callers must be ready for null as well as for
    // the exceptions above.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for any layoutId and any
   * array, so nothing here is bound through it, and callers get null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout id. A null tag returns 0 before the
   * switch, because switching on a null String would throw NullPointerException. Any unlisted tag
   * also returns 0, which the platform never uses as a resource id, so callers can test for 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A String switch compares hashCode and then equals, so the cases can be reordered freely;
    // matching is still exact and case-sensitive.
    switch (tag) {
      // Example: "layout/fragment_assignee_0" returns R.layout.fragment_assignee. Passing that id
      // with a view carrying the same tag to getDataBinder yields a FragmentAssigneeBinding.
      case "layout/fragment_assignee_0":
        return R.layout.fragment_assignee;
      case "layout/activity_backdrop_picker_0":
        return R.layout.activity_backdrop_picker;
      // Only the exact short name matches; "layout/adapter_header_task_dark_text_0" has its own
      // entry further down.
      case "layout/adapter_header_task_0":
        return R.layout.adapter_header_task;
      case "layout/fragment_project_section_0":
        return R.layout.fragment_project_section;
      case "layout/activity_project_activities_0":
        return R.layout.activity_project_activities;
      case "layout/activity_user_profile_0":
        return R.layout.activity_user_profile;
      // Pairs with the activity_pro_upgrade case in getDataBinder.
      case "layout/activity_pro_upgrade_0":
        return R.layout.activity_pro_upgrade;
      case "layout/adapter_default_header_0":
        return R.layout.adapter_default_header;
      // A tag for a layout in the second R class returns that class's constant, so the result fits
      // the fully qualified case label in getDataBinder.
      case "layout/activity_onboarding_0":
        return com.quadaro.shared.R.layout.activity_onboarding;
      // Default-folder tag for activity_dashboard. The wide tag has its own entry further down and
      // returns this same id.
      case "layout/activity_dashboard_0":
        return R.layout.activity_dashboard;
      case "layout/fragment_project_list_0":
        return R.layout.fragment_project_list;
      case "layout/fragment_my_task_list_0":
        return R.layout.fragment_my_task_list;
      // Longer of two similar tags; "layout/adapter_project_edit_detail_0" appears separately and
      // maps to its own layout.
      case "layout/adapter_project_edit_detail_centered_0":
        return R.layout.adapter_project_edit_detail_centered;
      // Returns R.layout.onboarding_page_1, whose case in getDataBinder expects this same tag.
      case "layout/onboarding_page_1_0":
        return R.layout.onboarding_page_1;
      case "layout/adapter_icon_header_0":
        return R.layout.adapter_icon_header;
      case "layout/adapter_task_detail_add_checklist_item_0":
        return R.layout.adapter_task_detail_add_checklist_item;
      case "layout/adapter_task_detail_note_0":
        return R.layout.adapter_task_detail_note;
      // Example: "layout/fragment_label_0" returns R.layout.fragment_label, not
      // R.layout.adapter_label.
      case "layout/fragment_label_0":
        return R.layout.fragment_label;
      case "layout/adapter_timetracking_empty_0":
        return R.layout.adapter_timetracking_empty;
      case "layout/adapter_backdrop_0":
        return R.layout.adapter_backdrop;
      case "layout/fragment_timetracking_overview_0":
        return R.layout.fragment_timetracking_overview;
      case "layout/fragment_attachment_overview_0":
        return R.layout.fragment_attachment_overview;
      case "layout/adapter_icon_0":
        return R.layout.adapter_icon;
      case "layout/widget_activity_new_task_0":
        return R.layout.widget_activity_new_task;
      case "layout/fragment_timetracking_person_0":
        return R.layout.fragment_timetracking_person;
      // The spelling "usernotitification" must match the view's tag exactly, or the lookup returns
      // 0.
      case "layout/adapter_usernotitification_header_0":
        return R.layout.adapter_usernotitification_header;
      case "layout/fragment_new_section_0":
        return R.layout.fragment_new_section;
      case "layout/widget_new_task_configure_0":
        return R.layout.widget_new_task_configure;
      // Only the default-folder tag is listed for fragment_task_detail, in line with getDataBinder
      // accepting only that tag for it.
      case "layout/fragment_task_detail_0":
        return R.layout.fragment_task_detail;
      case "layout/activity_edit_project_0":
        return R.layout.activity_edit_project;
      // Example: "layout/adapter_task_0" returns R.layout.adapter_task; "layout/adapter_tag_0" is
      // a separate entry.
      case "layout/adapter_task_0":
        return R.layout.adapter_task;
      case "layout/adapter_member_mentions_0":
        return R.layout.adapter_member_mentions;
      case "layout/adapter_project_edit_detail_0":
        return R.layout.adapter_project_edit_detail;
      case "layout/activity_edit_section_0":
        return R.layout.activity_edit_section;
      // Another entry that returns a constant from the second R class, as does view_sign next.
      case "layout/fragment_privacy_agreement_0":
        return com.quadaro.shared.R.layout.fragment_privacy_agreement;
      case "layout/view_sign_0":
        return com.quadaro.shared.R.layout.view_sign;
      // Wide-folder tag for activity_task_detail. It returns the same id as the default tag, so
      // the folder is lost in this direction.
      case "layout-w820dp/activity_task_detail_0":
        return R.layout.activity_task_detail;
      case "layout/fragment_section_task_list_0":
        return R.layout.fragment_section_task_list;
      case "layout/fragment_user_notification_list_0":
        return R.layout.fragment_user_notification_list;
      // Pairs with the adapter_tag case in getDataBinder.
      case "layout/adapter_tag_0":
        return R.layout.adapter_tag;
      case "layout/adapter_section_overview_add_0":
        return R.layout.adapter_section_overview_add;
      case "layout/adapter_filter_duedate_0":
        return R.layout.adapter_filter_duedate;
      case "layout/activity_section_icon_0":
        return R.layout.activity_section_icon;
      case "layout/adapter_task_detail_checklist_item_0":
        return R.layout.adapter_task_detail_checklist_item;
      case "layout/fragment_section_list_0":
        return R.layout.fragment_section_list;
      case "layout/adapter_task_detail_subscribers_0":
        return R.layout.adapter_task_detail_subscribers;
      case "layout/adapter_member_0":
        return R.layout.adapter_member;
      case "layout/adapter_usernotification_greeting_0":
        return R.layout.adapter_usernotification_greeting;
      case "layout/adapter_task_detail_add_attachment_item_0":
        return R.layout.adapter_task_detail_add_attachment_item;
      // Returns the fully qualified fragment_data_completion constant.
      case "layout/fragment_data_completion_0":
        return com.quadaro.shared.R.layout.fragment_data_completion;
      case "layout/adapter_task_detail_detail_0":
        return R.layout.adapter_task_detail_detail;
      case "layout/adapter_task_detail_title_0":
        return R.layout.adapter_task_detail_title;
      // Returns the second R class's activity_login constant; a caller passing it to getDataBinder
      // reaches the ActivityLoginBinding case.
      case "layout/activity_login_0":
        return com.quadaro.shared.R.layout.activity_login;
      case "layout/fragment_subscribe_renew_0":
        return com.quadaro.shared.R.layout.fragment_subscribe_renew;
      case "layout/adapter_member_recent_0":
        return R.layout.adapter_member_recent;
      case "layout/adapter_task_detail_status_0":
        return R.layout.adapter_task_detail_status;
      case "layout/adapter_project_0":
        return R.layout.adapter_project;
      // One of four fragment_subscribe* tags mapped to the second R class; each returns its own
      // constant.
      case "layout/fragment_subscribe_thank_you_0":
        return com.quadaro.shared.R.layout.fragment_subscribe_thank_you;
      case "layout/activity_search_0":
        return R.layout.activity_search;
      case "layout/adapter_task_detail_assignee_0":
        return R.layout.adapter_task_detail_assignee;
      case "layout/adapter_multiline_header_0":
        return R.layout.adapter_multiline_header;
      case "layout/adapter_timetracking_member_0":
        return R.layout.adapter_timetracking_member;
      case "layout/adapter_project_edit_add_member_0":
        return R.layout.adapter_project_edit_add_member;
      case "layout/adapter_section_0":
        return R.layout.adapter_section;
      case "layout/adapter_project_edit_no_member_0":
        return R.layout.adapter_project_edit_no_member;
      case "layout/activity_add_project_0":
        return R.layout.activity_add_project;
      case "layout/activity_project_detail_0":
        return R.layout.activity_project_detail;
      case "layout/adapter_watcher_0":
        return R.layout.adapter_watcher;
      case "layout/activity_archived_tasks_0":
        return R.layout.activity_archived_tasks;
      case "layout/adapter_duedate_0":
        return R.layout.adapter_duedate;
      // Returns the second R class's view_web_login constant.
      case "layout/view_web_login_0":
        return com.quadaro.shared.R.layout.view_web_login;
      case "layout/adapter_task_detail_attachments_0":
        return R.layout.adapter_task_detail_attachments;
      case "layout/activity_add_member_0":
        return R.layout.activity_add_member;
      // Returns the second R class's activity_subscribe constant, distinct from
      // fragment_subscribe's.
      case "layout/activity_subscribe_0":
        return com.quadaro.shared.R.layout.activity_subscribe;
      case "layout/adapter_project_edit_sentence_0":
        return R.layout.adapter_project_edit_sentence;
      case "layout/adapter_header_task_dark_text_0":
        return R.layout.adapter_header_task_dark_text;
      case "layout/fragment_watching_0":
        return R.layout.fragment_watching;
      case "layout/fragment_filter_0":
        return R.layout.fragment_filter;
      case "layout/adapter_timetracking_chart_0":
        return R.layout.adapter_timetracking_chart;
      case "layout/adapter_task_detail_labels_0":
        return R.layout.adapter_task_detail_labels;
      case "layout/fragment_show_attachment_0":
        return R.layout.fragment_show_attachment;
      case "layout/adapter_assignee_0":
        return R.layout.adapter_assignee;
      case "layout/adapter_task_detail_activity_0":
        return R.layout.adapter_task_detail_activity;
      case "layout/adapter_personal_checklist_item_0":
        return R.layout.adapter_personal_checklist_item;
      // Wide-folder tag for activity_dashboard, mapped to the same id as
      // "layout/activity_dashboard_0".
      case "layout-w820dp/activity_dashboard_0":
        return R.layout.activity_dashboard;
      // Returns the fully qualified fragment_subscribe constant, separate from the renew,
      // thank-you and trial ones.
      case "layout/fragment_subscribe_0":
        return com.quadaro.shared.R.layout.fragment_subscribe;
      case "layout/adapter_project_header_0":
        return R.layout.adapter_project_header;
      case "layout/adapter_usernotification_0":
        return R.layout.adapter_usernotification;
      case "layout/fragment_comment_0":
        return R.layout.fragment_comment;
      case "layout/adapter_task_detail_timetracking_0":
        return R.layout.adapter_task_detail_timetracking;
      case "layout/adapter_section_overview_0":
        return R.layout.adapter_section_overview;
      case "layout/activity_add_task_0":
        return R.layout.activity_add_task;
      // Default-folder tag for activity_task_detail; it returns the same id as the wide entry
      // above.
      case "layout/activity_task_detail_0":
        return R.layout.activity_task_detail;
      case "layout/adapter_task_detail_add_comment_0":
        return R.layout.adapter_task_detail_add_comment;
      case "layout/fragment_timetracking_work_interval_edit_0":
        return R.layout.fragment_timetracking_work_interval_edit;
      case "layout/adapter_label_0":
        return R.layout.adapter_label;
      case "layout/adapter_task_detail_toggel_0":
        return R.layout.adapter_task_detail_toggel;
      case "layout/adapter_timetracking_workinterval_0":
        return R.layout.adapter_timetracking_workinterval;
      // Last of the entries that return constants from the second R class.
      case "layout/fragment_subscribe_trial_0":
        return com.quadaro.shared.R.layout.fragment_subscribe_trial;
      // Pairs with the adapter_archivedtasks_header case in getDataBinder.
      case "layout/adapter_archivedtasks_header_0":
        return R.layout.adapter_archivedtasks_header;
    }
    // Unlisted tags, for example one with a trailing space or a different folder prefix, return 0.
    return 0;
  }

  /**
   * Translates a property id into its name by indexing sKeys. Both bounds are checked, so -1 and
   * sKeys.length each return null instead of throwing ArrayIndexOutOfBoundsException. Example: 0
   * gives "_all", 1 gives "active" and 2 gives "activityAttachment".
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Keeping the array in a nested class defers building it until convertBrIdToString first reads
   * sKeys, because Java initializes a class on first static field access; the other lookups never
   * load it.
   */
  private static class InnerBrLookup {
    /**
     * Position is the contract: the string at index i is returned for id i, so inserting or
     * removing an entry shifts the name reported for every later id. "timeTrackingActive" and
     * "timetrackingActive" are separate entries with separate ids, though they differ only in
     * letter case.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"active"
      ,"activityAttachment"
      ,"arrowVisible"
      ,"attachments"
      ,"background"
      ,"bgColor"
      ,"bottomSheetHideable"
      ,"bottomSheetSkipCollapsed"
      ,"bottomSheetState"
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
      ,"dueDateSelected"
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
      ,"hideAdd"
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
      ,"onFocusChangeListener"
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
      ,"project"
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
      ,"stringResource"
      ,"subscribers"
      ,"subtitle"
      ,"syncInProgress"
      ,"tagSelected"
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
