/*
 * Hands the service from its provider to a NoticiasRHViewModel built elsewhere. The field write is
 * done by BaseViewModel_MembersInjector, so this class holds only the provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticiasRHViewModel_MembersInjector implements MembersInjector<NoticiasRHViewModel> {
  private final Provider<RedeService> serviceProvider;

  public NoticiasRHViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NoticiasRHViewModel> create(Provider<RedeService> serviceProvider) {
    return new NoticiasRHViewModel_MembersInjector(serviceProvider);
  }

  /**
   * The provider is asked again on each call, replacing any service set earlier.
   */
  @Override
  public void injectMembers(NoticiasRHViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
