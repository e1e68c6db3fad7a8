/*
 * Supplies CanEmailsBeAddedToTeam objects for injection. get reads an ApolloClient from
 * clientProvider and passes it to newInstance, which calls the constructor, so each get yields a
 * new CanEmailsBeAddedToTeam. create builds the factory itself around that provider.
 */
package com.quadaro.meistertask.features.project.edit.addmember.usecase;

import dagger.internal.Factory;

import com.apollographql.apollo.ApolloClient;

import javax.inject.Provider;

public final class CanEmailsBeAddedToTeamFactory implements Factory<CanEmailsBeAddedToTeam> {
  private final Provider<ApolloClient> clientProvider;

  public CanEmailsBeAddedToTeamFactory(Provider<ApolloClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public CanEmailsBeAddedToTeam get() {
    return newInstance(clientProvider.get());
  }

  public static CanEmailsBeAddedToTeamFactory create(Provider<ApolloClient> clientProvider) {
    return new CanEmailsBeAddedToTeamFactory(clientProvider);
  }

  public static CanEmailsBeAddedToTeam newInstance(ApolloClient client) {
    return new CanEmailsBeAddedToTeam(client);
  }
}
