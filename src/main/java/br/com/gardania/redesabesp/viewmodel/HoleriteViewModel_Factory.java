/*
 * Creates HoleriteViewModel objects for Dagger with two dependencies. provideInstance constructs
 * the view model, assigns the inherited RedeService through BaseViewModel_MembersInjector, then
 * assigns the FileUtils helper through HoleriteViewModel_MembersInjector.injectFileUtils. get()
 * passes the stored providers in, so every call yields a new view model and asks both providers
 * again.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoleriteViewModel_Factory implements Factory<HoleriteViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public HoleriteViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public HoleriteViewModel get() {
    return provideInstance(serviceProvider, fileUtilsProvider);
  }

  public static HoleriteViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    // The constructor runs before either dependency is assigned, so it must not rely on them.
    HoleriteViewModel instance = new HoleriteViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    HoleriteViewModel_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  public static HoleriteViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new HoleriteViewModel_Factory(serviceProvider, fileUtilsProvider);
  }

  /**
   * Returns the view model with neither service nor fileUtils assigned.
   */
  public static HoleriteViewModel newHoleriteViewModel() {
    return new HoleriteViewModel();
  }
}
