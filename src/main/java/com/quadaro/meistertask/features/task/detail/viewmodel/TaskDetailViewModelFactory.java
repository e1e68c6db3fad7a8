/*
 * Builds TaskDetailViewModel instances by mixing five values the caller passes at creation time
 * with twenty-two dependencies pulled from Dagger providers. The providers are stored once by the
 * constructor or create; each createViewModel call asks every provider for a value and hands the
 * twenty-seven arguments, caller values first, to newTaskDetailViewModel, which calls the view
 * model's constructor. TaskDetailViewModelFactoryImpl exposes this class through the
 * TaskDetailViewModel.Factory interface. Nothing here is cached, so each call yields a new view
 * model whose graph dependencies are fresh or shared according to each provider's scoping.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel;

import com.quadaro.meisterkit.rating.RatingManager;
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker;
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee;
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions;
import com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsRead;
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase;
import com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtask;
import com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtask;
import com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtask;
import com.quadaro.shared.repository.AttachmentRepository;
import com.quadaro.shared.repository.MyTaskTileRepository;
import com.quadaro.shared.repository.ObjectActionRepository;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.PersonalChecklistItemRepository;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.SectionRepository;
import com.quadaro.shared.repository.TaskPinRepository;
import com.quadaro.shared.repository.TaskRepository;
import com.quadaro.shared.repository.TeamPreferenceRepository;
import com.quadaro.shared.repository.VoteRepository;
import com.quadaro.shared.repository.WorkIntervalRepository;
import com.quadaro.shared.repository.CommentRepository;
import com.quadaro.shared.tracking.performance.AppPerformance;
import com.quadaro.shared.util.network.NetworkListener;

import javax.inject.Provider;

import app.resources.ResourceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TaskDetailViewModelFactory {
  // The providers for the task use cases come first; their order in the constructor, in create and
  // in createViewModel must match, since each list is passed on positionally.
  private final Provider<GetTaskAssignee> getTaskAssigneeProvider;

  private final Provider<CreateSubtask> createSubtaskProvider;

  private final Provider<DetachSubtask> detachSubtaskProvider;

  private final Provider<ReorderSubtask> reorderSubtaskProvider;

  private final Provider<MarkAllTaskNotificationsAsRead> markAllTaskNotificationsAsReadProvider;

  private final Provider<RatingManager> ratingManagerProvider;

  // The repository providers run from here to sectionRepositoryProvider, with
  // networkListenerProvider between them; each is read only inside createViewModel, never at
  // construction.
  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ObjectActionRepository> objectActionRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider;

  private final Provider<TaskPinRepository> taskPinRepositoryProvider;

  private final Provider<VoteRepository> voteRepositoryProvider;

  private final Provider<NetworkListener> networkListenerProvider;

  private final Provider<WorkIntervalRepository> workIntervalRepositoryProvider;

  private final Provider<PersonalChecklistItemRepository> personalChecklistItemRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<MyTaskTileRepository> myTaskTileRepositoryProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  // resourceProviderProvider supplies a ResourceProvider, and appPerformanceProvider is the last
  // provider, matching the final constructor argument of TaskDetailViewModel.
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AppPerformance> appPerformanceProvider;

  // Only stores the providers without calling any of them, so building this factory does not yet
  // create any repository or use case.
  public TaskDetailViewModelFactory(Provider<GetTaskAssignee> getTaskAssigneeProvider,
      Provider<CreateSubtask> createSubtaskProvider,
      Provider<DetachSubtask> detachSubtaskProvider,
      Provider<ReorderSubtask> reorderSubtaskProvider,
      Provider<MarkAllTaskNotificationsAsRead> markAllTaskNotificationsAsReadProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ObjectActionRepository> objectActionRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider,
      Provider<TaskPinRepository> taskPinRepositoryProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<NetworkListener> networkListenerProvider,
      Provider<WorkIntervalRepository> workIntervalRepositoryProvider,
      Provider<PersonalChecklistItemRepository> personalChecklistItemRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<MyTaskTileRepository> myTaskTileRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AppPerformance> appPerformanceProvider) {
    this.getTaskAssigneeProvider = getTaskAssigneeProvider;
    this.createSubtaskProvider = createSubtaskProvider;
    this.detachSubtaskProvider = detachSubtaskProvider;
    this.reorderSubtaskProvider = reorderSubtaskProvider;
    this.markAllTaskNotificationsAsReadProvider = markAllTaskNotificationsAsReadProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.objectActionRepositoryProvider = objectActionRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.teamPreferenceRepositoryProvider = teamPreferenceRepositoryProvider;
    this.taskPinRepositoryProvider = taskPinRepositoryProvider;
    this.voteRepositoryProvider = voteRepositoryProvider;
    this.networkListenerProvider = networkListenerProvider;
    this.workIntervalRepositoryProvider = workIntervalRepositoryProvider;
    this.personalChecklistItemRepositoryProvider = personalChecklistItemRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.myTaskTileRepositoryProvider = myTaskTileRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.appPerformanceProvider = appPerformanceProvider;
  }

  // The five parameters here cannot come from the graph and must be supplied per view model, for
  // example a different viewModelBuilder for each task screen.
  public TaskDetailViewModel createViewModel(TaskDetailViewModel.Builder viewModelBuilder,
      ProjectRoleProvider projectRoleProvider, SetTaskSectionUseCase setTaskSectionUseCase,
      GetTaskSubscriptions getTaskSubscriptions, LocalChangesChecker localChangesChecker) {
    // Java evaluates these arguments left to right, so the twenty-two get calls always run in
    // field order; creating three view models makes sixty-six get calls in total.
    return newTaskDetailViewModel(viewModelBuilder, projectRoleProvider, setTaskSectionUseCase, getTaskSubscriptions, localChangesChecker, getTaskAssigneeProvider.get(), createSubtaskProvider.get(), detachSubtaskProvider.get(), reorderSubtaskProvider.get(), markAllTaskNotificationsAsReadProvider.get(), ratingManagerProvider.get(), taskRepositoryProvider.get(), attachmentRepositoryProvider.get(), commentRepositoryProvider.get(), objectActionRepositoryProvider.get(), personRepositoryProvider.get(), teamPreferenceRepositoryProvider.get(), taskPinRepositoryProvider.get(), voteRepositoryProvider.get(), networkListenerProvider.get(), workIntervalRepositoryProvider.get(), personalChecklistItemRepositoryProvider.get(), projectRepositoryProvider.get(), myTaskTileRepositoryProvider.get(), sectionRepositoryProvider.get(), resourceProviderProvider.get(), appPerformanceProvider.get());
  }

  // Does the same as the constructor and, like it, calls no provider.
  public static TaskDetailViewModelFactory create(Provider<GetTaskAssignee> getTaskAssigneeProvider,
      Provider<CreateSubtask> createSubtaskProvider,
      Provider<DetachSubtask> detachSubtaskProvider,
      Provider<ReorderSubtask> reorderSubtaskProvider,
      Provider<MarkAllTaskNotificationsAsRead> markAllTaskNotificationsAsReadProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ObjectActionRepository> objectActionRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider,
      Provider<TaskPinRepository> taskPinRepositoryProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<NetworkListener> networkListenerProvider,
      Provider<WorkIntervalRepository> workIntervalRepositoryProvider,
      Provider<PersonalChecklistItemRepository> personalChecklistItemRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<MyTaskTileRepository> myTaskTileRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AppPerformance> appPerformanceProvider) {
    return new TaskDetailViewModelFactory(getTaskAssigneeProvider, createSubtaskProvider, detachSubtaskProvider, reorderSubtaskProvider, markAllTaskNotificationsAsReadProvider, ratingManagerProvider, taskRepositoryProvider, attachmentRepositoryProvider, commentRepositoryProvider, objectActionRepositoryProvider, personRepositoryProvider, teamPreferenceRepositoryProvider, taskPinRepositoryProvider, voteRepositoryProvider, networkListenerProvider, workIntervalRepositoryProvider, personalChecklistItemRepositoryProvider, projectRepositoryProvider, myTaskTileRepositoryProvider, sectionRepositoryProvider, resourceProviderProvider, appPerformanceProvider);
  }

  // Lets a caller build a view model with explicit instances and no providers at all; the argument
  // order is the caller's five values followed by the twenty-two graph dependencies.
  public static TaskDetailViewModel newTaskDetailViewModel(TaskDetailViewModel.Builder viewModelBuilder,
      ProjectRoleProvider projectRoleProvider, SetTaskSectionUseCase setTaskSectionUseCase,
      GetTaskSubscriptions getTaskSubscriptions, LocalChangesChecker localChangesChecker,
      GetTaskAssignee getTaskAssignee, CreateSubtask createSubtask, DetachSubtask detachSubtask,
      ReorderSubtask reorderSubtask, MarkAllTaskNotificationsAsRead markAllTaskNotificationsAsRead,
      RatingManager ratingManager, TaskRepository taskRepository,
      AttachmentRepository attachmentRepository, CommentRepository commentRepository,
      ObjectActionRepository objectActionRepository, PersonRepository personRepository,
      TeamPreferenceRepository teamPreferenceRepository, TaskPinRepository taskPinRepository,
      VoteRepository voteRepository, NetworkListener networkListener,
      WorkIntervalRepository workIntervalRepository,
      PersonalChecklistItemRepository personalChecklistItemRepository,
      ProjectRepository projectRepository, MyTaskTileRepository myTaskTileRepository,
      SectionRepository sectionRepository, ResourceProvider resourceProvider,
      AppPerformance appPerformance) {
    // Every parameter has a distinct type, so swapping two of them fails to compile instead of
    // passing the wrong dependency.
    return new TaskDetailViewModel(viewModelBuilder, projectRoleProvider, setTaskSectionUseCase, getTaskSubscriptions, localChangesChecker, getTaskAssignee, createSubtask, detachSubtask, reorderSubtask, markAllTaskNotificationsAsRead, ratingManager, taskRepository, attachmentRepository, commentRepository, objectActionRepository, personRepository, teamPreferenceRepository, taskPinRepository, voteRepository, networkListener, workIntervalRepository, personalChecklistItemRepository, projectRepository, myTaskTileRepository, sectionRepository, resourceProvider, appPerformance);
  }
}
