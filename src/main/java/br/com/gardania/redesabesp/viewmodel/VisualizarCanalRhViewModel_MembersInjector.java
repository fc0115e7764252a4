/*
 * Injects the RedeService into an existing VisualizarCanalRhViewModel for Dagger, reusing
 * BaseViewModel_MembersInjector so that this class and VisualizarCanalRhViewModel_Factory set the
 * service the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualizarCanalRhViewModel_MembersInjector implements MembersInjector<VisualizarCanalRhViewModel> {
    private final Provider<RedeService> serviceProvider;

    public VisualizarCanalRhViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<VisualizarCanalRhViewModel> create(
            Provider<RedeService> serviceProvider) {
        return new VisualizarCanalRhViewModel_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(VisualizarCanalRhViewModel instance) {
        // The provider's get() is called once per injectMembers call, not once per injector.
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    }
}
