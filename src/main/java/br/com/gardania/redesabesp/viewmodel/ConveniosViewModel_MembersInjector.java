/*
 * Injects the RedeService into a ConveniosViewModel created outside Dagger by delegating to
 * BaseViewModel_MembersInjector. create() returns the injector typed as MembersInjector, so
 * callers see only the interface.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConveniosViewModel_MembersInjector implements MembersInjector<ConveniosViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ConveniosViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ConveniosViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new ConveniosViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ConveniosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
