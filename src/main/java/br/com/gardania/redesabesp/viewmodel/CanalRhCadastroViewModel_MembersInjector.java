/*
 * Injects a RedeService into an existing CanalRhCadastroViewModel. Its injectMembers passes the
 * provided service to BaseViewModel_MembersInjector.injectService, since service is the one field
 * set here and it is the one declared by BaseViewModel.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanalRhCadastroViewModel_MembersInjector implements MembersInjector<CanalRhCadastroViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CanalRhCadastroViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CanalRhCadastroViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new CanalRhCadastroViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CanalRhCadastroViewModel instance) {
    // The provider is resolved on each call, not stored.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
