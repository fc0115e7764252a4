/*
 * Creates ConveniosCheckinViewModel objects for Dagger by calling the no-argument constructor and
 * then assigning the inherited RedeService through BaseViewModel_MembersInjector. Each get()
 * produces a separate instance and reads the provider once.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConveniosCheckinViewModel_Factory implements Factory<ConveniosCheckinViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ConveniosCheckinViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ConveniosCheckinViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static ConveniosCheckinViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    // The constructor runs before the service is assigned, so nothing in it can depend on the
    // service.
    ConveniosCheckinViewModel instance = new ConveniosCheckinViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ConveniosCheckinViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new ConveniosCheckinViewModel_Factory(serviceProvider);
  }

  /**
   * Bare construction with no service assigned, for callers that inject separately.
   */
  public static ConveniosCheckinViewModel newConveniosCheckinViewModel() {
    return new ConveniosCheckinViewModel();
  }
}
