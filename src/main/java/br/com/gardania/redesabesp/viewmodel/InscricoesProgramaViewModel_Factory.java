/*
 * Supplies InscricoesProgramaViewModel instances to Dagger. provideInstance constructs the object
 * and assigns the inherited RedeService through BaseViewModel_MembersInjector; get() forwards the
 * stored provider to it.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InscricoesProgramaViewModel_Factory implements Factory<InscricoesProgramaViewModel> {
  private final Provider<RedeService> serviceProvider;

  public InscricoesProgramaViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public InscricoesProgramaViewModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * The constructor runs before service is assigned, so code in it must not depend on the service.
   */
  public static InscricoesProgramaViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    InscricoesProgramaViewModel instance = new InscricoesProgramaViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static InscricoesProgramaViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new InscricoesProgramaViewModel_Factory(serviceProvider);
  }

  /**
   * Leaves service unassigned for callers that inject it later.
   */
  public static InscricoesProgramaViewModel newInscricoesProgramaViewModel() {
    return new InscricoesProgramaViewModel();
  }
}
