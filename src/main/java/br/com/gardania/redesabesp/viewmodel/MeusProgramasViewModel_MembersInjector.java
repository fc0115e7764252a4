/*
 * Injects the service into a MeusProgramasViewModel created elsewhere; the only member it sets is
 * the one handled by BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeusProgramasViewModel_MembersInjector implements MembersInjector<MeusProgramasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public MeusProgramasViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MeusProgramasViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new MeusProgramasViewModel_MembersInjector(serviceProvider);
  }

  /**
   * Reads the provider on each call, so injecting the same instance twice replaces the field with
   * whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(MeusProgramasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
