/*
 * Injects a RedeService into an existing ColaboradorViewModel. injectMembers takes a value from
 * the provider and passes it to BaseViewModel_MembersInjector.injectService, which assigns the
 * service field inherited from BaseViewModel.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColaboradorViewModel_MembersInjector implements MembersInjector<ColaboradorViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ColaboradorViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ColaboradorViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new ColaboradorViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ColaboradorViewModel instance) {
    // The provider is queried again on every injection.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
