/*
 * Builds CommentViewModel instances from three call-time values (the saved state, comment id and
 * reply flag) plus a comment repository, a person repository and a resource provider pulled from
 * Dagger providers. get fetches the three dependencies anew on each call and passes everything to
 * newInstance, which calls the constructor in a fixed argument order.
 */
package com.quadaro.meistertask.features.task.comment.viewmodel;

import android.os.Bundle;

import app.resources.ResourceProvider;

import com.quadaro.shared.repository.CommentRepository;
import com.quadaro.shared.repository.PersonRepository;

import javax.inject.Provider;

public final class CommentViewModel_Factory {
  private final Provider<CommentRepository> commentRepositoryProvider;

  /**
   * Yields the PersonRepository, which goes to the view model as its fifth constructor argument;
   * sessionProvider below yields the ResourceProvider, the sixth.
   */
  private final Provider<PersonRepository> taskRepositoryProvider;

  private final Provider<ResourceProvider> sessionProvider;

  public CommentViewModel_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<PersonRepository> taskRepositoryProvider,
      Provider<ResourceProvider> sessionProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CommentViewModel_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<PersonRepository> taskRepositoryProvider,
      Provider<ResourceProvider> sessionProvider) {
    return new CommentViewModel_Factory(commentRepositoryProvider, taskRepositoryProvider, sessionProvider);
  }

  public static CommentViewModel newInstance(Bundle savedState, long commentId,
      boolean isReply, CommentRepository commentRepository, PersonRepository taskRepository,
      ResourceProvider session) {
    return new CommentViewModel(savedState, commentId, isReply, commentRepository, taskRepository, session);
  }

  public CommentViewModel get(Bundle savedState, long commentId, boolean isReply) {
    return newInstance(savedState, commentId, isReply, commentRepositoryProvider.get(), taskRepositoryProvider.get(), sessionProvider.get());
  }
}
