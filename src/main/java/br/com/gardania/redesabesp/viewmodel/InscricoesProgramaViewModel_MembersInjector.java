/*
 * Assigns the inherited RedeService to an InscricoesProgramaViewModel that already exists. The
 * view model has no fields of its own to inject, so injectMembers makes a single call to
 * BaseViewModel_MembersInjector with a provider value read on each call.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InscricoesProgramaViewModel_MembersInjector implements MembersInjector<InscricoesProgramaViewModel> {
  private final Provider<RedeService> serviceProvider;

  public InscricoesProgramaViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InscricoesProgramaViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new InscricoesProgramaViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(InscricoesProgramaViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
