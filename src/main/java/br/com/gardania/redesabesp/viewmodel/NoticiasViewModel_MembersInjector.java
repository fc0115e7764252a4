/*
 * Injects the service into an existing NoticiasViewModel, relying on BaseViewModel_MembersInjector
 * to write the field.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticiasViewModel_MembersInjector implements MembersInjector<NoticiasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public NoticiasViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NoticiasViewModel> create(Provider<RedeService> serviceProvider) {
    return new NoticiasViewModel_MembersInjector(serviceProvider);
  }

  /**
   * One provider lookup per call; injecting twice overwrites the first service.
   */
  @Override
  public void injectMembers(NoticiasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
