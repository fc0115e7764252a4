/*
 * Builds MeusProgramasViewModel instances for the dependency graph. get delegates to
 * provideInstance, which runs the no-argument constructor and then hands the instance the service
 * from the stored provider through BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeusProgramasViewModel_Factory implements Factory<MeusProgramasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public MeusProgramasViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Every call yields a new view model and queries the provider again.
   */
  @Override
  public MeusProgramasViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static MeusProgramasViewModel provideInstance(Provider<RedeService> serviceProvider) {
    MeusProgramasViewModel instance = new MeusProgramasViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static MeusProgramasViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new MeusProgramasViewModel_Factory(serviceProvider);
  }

  /**
   * Constructs the view model with no injection at all, so the service has to be supplied
   * afterwards, for example through MeusProgramasViewModel_MembersInjector.
   */
  public static MeusProgramasViewModel newMeusProgramasViewModel() {
    return new MeusProgramasViewModel();
  }
}
