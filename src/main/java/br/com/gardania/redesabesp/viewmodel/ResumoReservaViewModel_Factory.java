/*
 * Creates ResumoReservaViewModel instances wired with the service and a FileUtils. provideInstance
 * constructs the view model, injects the service through BaseViewModel_MembersInjector, then sets
 * fileUtils through ResumoReservaViewModel_MembersInjector.injectFileUtils. Both dependencies come
 * from providers stored for the factory's whole lifetime.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumoReservaViewModel_Factory implements Factory<ResumoReservaViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public ResumoReservaViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  /**
   * Each call builds a distinct view model and queries both providers anew.
   */
  @Override
  public ResumoReservaViewModel get() {
    return provideInstance(serviceProvider, fileUtilsProvider);
  }

  /**
   * The order is service, then FileUtils; the instance is returned only if both providers succeed.
   */
  public static ResumoReservaViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    ResumoReservaViewModel instance = new ResumoReservaViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    ResumoReservaViewModel_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  public static ResumoReservaViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new ResumoReservaViewModel_Factory(serviceProvider, fileUtilsProvider);
  }

  /**
   * Constructor only: neither the service nor fileUtils is set, so the caller must inject both
   * before use.
   */
  public static ResumoReservaViewModel newResumoReservaViewModel() {
    return new ResumoReservaViewModel();
  }
}
