/*
 * Sets the RedeService on an existing CalendarioCompensacaoViewModel. It has no field of its own
 * to inject, so injectMembers delegates to BaseViewModel_MembersInjector.injectService, which
 * writes the service field the type inherits.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarioCompensacaoViewModel_MembersInjector implements MembersInjector<CalendarioCompensacaoViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CalendarioCompensacaoViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CalendarioCompensacaoViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new CalendarioCompensacaoViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CalendarioCompensacaoViewModel instance) {
    // The provider is asked once per injectMembers call.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
