/*
 * Creates VisualizarCanalRhViewModel instances for Dagger. get() forwards to provideInstance,
 * which calls the no-argument constructor and then passes the RedeService from the provider to the
 * shared BaseViewModel injector, so the inherited service field is set before the object is
 * returned.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisualizarCanalRhViewModel_Factory implements Factory<VisualizarCanalRhViewModel> {
    private final Provider<RedeService> serviceProvider;

    public VisualizarCanalRhViewModel_Factory(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public VisualizarCanalRhViewModel get() {
        return provideInstance(serviceProvider);
    }

    /**
     * Every call makes a new view model and does a new provider lookup.
     */
    public static VisualizarCanalRhViewModel provideInstance(
            Provider<RedeService> serviceProvider) {
        VisualizarCanalRhViewModel instance = new VisualizarCanalRhViewModel();
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static VisualizarCanalRhViewModel_Factory create(
            Provider<RedeService> serviceProvider) {
        return new VisualizarCanalRhViewModel_Factory(serviceProvider);
    }

    /**
     * Returns the bare object, with its service left unset by this method.
     */
    public static VisualizarCanalRhViewModel newVisualizarCanalRhViewModel() {
        return new VisualizarCanalRhViewModel();
    }
}
