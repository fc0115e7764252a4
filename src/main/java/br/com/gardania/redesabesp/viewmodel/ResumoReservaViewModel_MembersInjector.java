/*
 * Fills the injectable fields of an existing ResumoReservaViewModel for Dagger: each injectMembers
 * call takes one value from the RedeService provider and one from the FileUtils provider and
 * assigns them in that order. The service goes through BaseViewModel_MembersInjector, which the
 * other view models here also use, while fileUtils is set by this class.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.common.util.FileUtils;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResumoReservaViewModel_MembersInjector implements MembersInjector<ResumoReservaViewModel> {
    private final Provider<RedeService> serviceProvider;

    private final Provider<FileUtils> fileUtilsProvider;

    public ResumoReservaViewModel_MembersInjector(Provider<RedeService> serviceProvider,
                                                  Provider<FileUtils> fileUtilsProvider) {
        this.serviceProvider = serviceProvider;
        this.fileUtilsProvider = fileUtilsProvider;
    }

    public static MembersInjector<ResumoReservaViewModel> create(Provider<RedeService> serviceProvider,
                                                                 Provider<FileUtils> fileUtilsProvider) {
        return new ResumoReservaViewModel_MembersInjector(serviceProvider, fileUtilsProvider);
    }

    @Override
    public void injectMembers(ResumoReservaViewModel instance) {
        // get() is called on every injection, so whether view models share a service or FileUtils
        // depends on how the providers are bound.
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        injectFileUtils(instance, fileUtilsProvider.get());
    }

    /**
     * Writes the field directly, which requires fileUtils to be visible within this package; no
     * null check is made.
     */
    public static void injectFileUtils(ResumoReservaViewModel instance, FileUtils fileUtils) {
        instance.fileUtils = fileUtils;
    }
}
