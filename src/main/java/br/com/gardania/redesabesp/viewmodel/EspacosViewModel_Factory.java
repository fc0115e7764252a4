/*
 * Produces EspacosViewModel instances for Dagger. provideInstance builds the object and then
 * injects the inherited RedeService obtained from the provider; get() simply forwards to it.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EspacosViewModel_Factory implements Factory<EspacosViewModel> {
  private final Provider<RedeService> serviceProvider;

  public EspacosViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EspacosViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static EspacosViewModel provideInstance(Provider<RedeService> serviceProvider) {
    EspacosViewModel instance = new EspacosViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Only stores the provider; nothing is read from it until get() is called.
   */
  public static EspacosViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new EspacosViewModel_Factory(serviceProvider);
  }

  /**
   * Unlike provideInstance, this leaves service unassigned.
   */
  public static EspacosViewModel newEspacosViewModel() {
    return new EspacosViewModel();
  }
}
