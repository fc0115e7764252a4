/*
 * Completes an already constructed MinhasReservasViewModel by passing it the service from the
 * stored provider. The field itself is set by BaseViewModel_MembersInjector, not here.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinhasReservasViewModel_MembersInjector implements MembersInjector<MinhasReservasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public MinhasReservasViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MinhasReservasViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new MinhasReservasViewModel_MembersInjector(serviceProvider);
  }

  /**
   * One provider lookup per call; repeated injection overwrites the field.
   */
  @Override
  public void injectMembers(MinhasReservasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
