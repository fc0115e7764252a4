/*
 * Field injector for an EspacosViewModel that is already constructed. Its only target is the
 * base-class RedeService, set through BaseViewModel_MembersInjector from a provider value fetched
 * on each injectMembers call.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EspacosViewModel_MembersInjector implements MembersInjector<EspacosViewModel> {
  private final Provider<RedeService> serviceProvider;

  public EspacosViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<EspacosViewModel> create(Provider<RedeService> serviceProvider) {
    return new EspacosViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(EspacosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
