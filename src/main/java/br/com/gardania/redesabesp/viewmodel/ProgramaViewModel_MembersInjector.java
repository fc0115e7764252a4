/*
 * Fills the service and fileUtils of a ProgramaViewModel created elsewhere. injectMembers pulls
 * once from each provider in a fixed order, and the static injectFileUtils is shared with
 * ProgramaViewModel_Factory, so construction and later injection write the field the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramaViewModel_MembersInjector implements MembersInjector<ProgramaViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public ProgramaViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<ProgramaViewModel> create(Provider<RedeService> serviceProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new ProgramaViewModel_MembersInjector(serviceProvider, fileUtilsProvider);
  }

  /**
   * Service first, then FileUtils; if the second provider throws, the service stays set on the
   * instance.
   */
  @Override
  public void injectMembers(ProgramaViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  /**
   * Assigns the field directly, overwriting any value, so fileUtils must stay visible within this
   * package.
   */
  public static void injectFileUtils(ProgramaViewModel instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
