/*
 * Creates ProgramaViewModel instances wired with the service and a FileUtils. provideInstance
 * constructs the view model, injects the service through BaseViewModel_MembersInjector, then sets
 * fileUtils through ProgramaViewModel_MembersInjector.injectFileUtils. Both values come from
 * providers held for the factory's lifetime.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramaViewModel_Factory implements Factory<ProgramaViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public ProgramaViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  /**
   * No reuse: each call constructs a new view model and queries both providers.
   */
  @Override
  public ProgramaViewModel get() {
    return provideInstance(serviceProvider, fileUtilsProvider);
  }

  /**
   * The instance is returned only after both fields are set; if either provider throws, nothing is
   * returned.
   */
  public static ProgramaViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    ProgramaViewModel instance = new ProgramaViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    ProgramaViewModel_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  public static ProgramaViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new ProgramaViewModel_Factory(serviceProvider, fileUtilsProvider);
  }

  /**
   * Constructor only, so neither the service nor fileUtils is set; the caller must inject both.
   */
  public static ProgramaViewModel newProgramaViewModel() {
    return new ProgramaViewModel();
  }
}
