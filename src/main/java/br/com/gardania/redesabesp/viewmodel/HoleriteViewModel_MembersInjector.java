/*
 * Sets the injectable fields of a HoleriteViewModel constructed outside Dagger, in the same order
 * the factory uses: the base-class RedeService first, then fileUtils. injectFileUtils is static so
 * HoleriteViewModel_Factory can reuse it without an injector instance.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HoleriteViewModel_MembersInjector implements MembersInjector<HoleriteViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public HoleriteViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<HoleriteViewModel> create(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new HoleriteViewModel_MembersInjector(serviceProvider, fileUtilsProvider);
  }

  @Override
  public void injectMembers(HoleriteViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  /**
   * Assigns the package-visible field directly and stores the argument unchanged, so calling it
   * again replaces the previous helper.
   */
  public static void injectFileUtils(HoleriteViewModel instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
