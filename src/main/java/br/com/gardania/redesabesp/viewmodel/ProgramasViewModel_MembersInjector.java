/*
 * Gives an existing ProgramasViewModel its service from the stored provider. The field is written
 * by BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramasViewModel_MembersInjector implements MembersInjector<ProgramasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ProgramasViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProgramasViewModel> create(Provider<RedeService> serviceProvider) {
    return new ProgramasViewModel_MembersInjector(serviceProvider);
  }

  /**
   * Asks the provider each time, so repeated injection replaces the service.
   */
  @Override
  public void injectMembers(ProgramasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
