/*
 * Sets the service field of an existing CanalRhViewModel. injectMembers fetches a RedeService and
 * delegates the write to BaseViewModel_MembersInjector.injectService, because that field belongs
 * to BaseViewModel.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanalRhViewModel_MembersInjector implements MembersInjector<CanalRhViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CanalRhViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CanalRhViewModel> create(Provider<RedeService> serviceProvider) {
    return new CanalRhViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CanalRhViewModel instance) {
    // One provider lookup happens per call.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
