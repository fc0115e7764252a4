/*
 * Sets the inherited RedeService on a ConveniosCheckinViewModel that was built elsewhere. This
 * view model declares no injected fields of its own, so injectMembers is a single call to
 * BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConveniosCheckinViewModel_MembersInjector implements MembersInjector<ConveniosCheckinViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ConveniosCheckinViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ConveniosCheckinViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new ConveniosCheckinViewModel_MembersInjector(serviceProvider);
  }

  /**
   * Calling this twice replaces the service with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(ConveniosCheckinViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
