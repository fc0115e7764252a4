/*
 * Creates CalendarioCompensacaoViewModel objects for Dagger. get calls provideInstance with the
 * stored provider. provideInstance runs the no-argument constructor, then sets the inherited
 * service field through BaseViewModel_MembersInjector.injectService before returning the object.
 * create builds a factory around a RedeService provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarioCompensacaoViewModel_Factory implements Factory<CalendarioCompensacaoViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CalendarioCompensacaoViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CalendarioCompensacaoViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static CalendarioCompensacaoViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    // Construction happens before injection, so service is not yet assigned while the constructor
    // runs.
    CalendarioCompensacaoViewModel instance = new CalendarioCompensacaoViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static CalendarioCompensacaoViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new CalendarioCompensacaoViewModel_Factory(serviceProvider);
  }

  /**
   * This returns an object whose service this method leaves unset.
   */
  public static CalendarioCompensacaoViewModel newCalendarioCompensacaoViewModel() {
    return new CalendarioCompensacaoViewModel();
  }
}
