/*
 * Passes the service from its provider into a ReservaDataViewModel built elsewhere, with
 * BaseViewModel_MembersInjector doing the field write.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservaDataViewModel_MembersInjector implements MembersInjector<ReservaDataViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ReservaDataViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ReservaDataViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new ReservaDataViewModel_MembersInjector(serviceProvider);
  }

  /**
   * A provider lookup on each call; a second injection overwrites the first service.
   */
  @Override
  public void injectMembers(ReservaDataViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
