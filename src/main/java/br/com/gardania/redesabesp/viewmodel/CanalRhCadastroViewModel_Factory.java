/*
 * Produces CanalRhCadastroViewModel instances for Dagger. get forwards to provideInstance.
 * provideInstance constructs the view model with no arguments and then assigns the BaseViewModel
 * service field from the provider via BaseViewModel_MembersInjector.injectService. create simply
 * wraps the provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CanalRhCadastroViewModel_Factory implements Factory<CanalRhCadastroViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CanalRhCadastroViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CanalRhCadastroViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static CanalRhCadastroViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    CanalRhCadastroViewModel instance = new CanalRhCadastroViewModel();
    // This step comes after the constructor returns, so the constructor cannot use service.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static CanalRhCadastroViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new CanalRhCadastroViewModel_Factory(serviceProvider);
  }

  /**
   * The returned instance has had no service set by this method.
   */
  public static CanalRhCadastroViewModel newCanalRhCadastroViewModel() {
    return new CanalRhCadastroViewModel();
  }
}
