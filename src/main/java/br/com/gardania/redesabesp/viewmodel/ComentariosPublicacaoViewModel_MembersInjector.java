/*
 * Injects the RedeService into an existing ComentariosPublicacaoViewModel. The view model has no
 * injected fields of its own, so injectMembers only forwards to
 * BaseViewModel_MembersInjector.injectService, reading the provider on each call.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComentariosPublicacaoViewModel_MembersInjector implements MembersInjector<ComentariosPublicacaoViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ComentariosPublicacaoViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ComentariosPublicacaoViewModel> create(
      Provider<RedeService> serviceProvider) {
    return new ComentariosPublicacaoViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ComentariosPublicacaoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
