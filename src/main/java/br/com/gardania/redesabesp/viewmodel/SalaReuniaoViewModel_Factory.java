/*
 * Builds SalaReuniaoViewModel instances for Dagger by calling the no-argument constructor and then
 * setting the inherited service field from the RedeService provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalaReuniaoViewModel_Factory implements Factory<SalaReuniaoViewModel> {
    private final Provider<RedeService> serviceProvider;

    public SalaReuniaoViewModel_Factory(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SalaReuniaoViewModel get() {
        return provideInstance(serviceProvider);
    }

    /**
     * Construction and injection happen together, so the returned view model already has its
     * service; every call makes a new instance.
     */
    public static SalaReuniaoViewModel provideInstance(Provider<RedeService> serviceProvider) {
        SalaReuniaoViewModel instance = new SalaReuniaoViewModel();
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static SalaReuniaoViewModel_Factory create(Provider<RedeService> serviceProvider) {
        return new SalaReuniaoViewModel_Factory(serviceProvider);
    }

    /**
     * Returns an instance whose service field has not been set by this method.
     */
    public static SalaReuniaoViewModel newSalaReuniaoViewModel() {
        return new SalaReuniaoViewModel();
    }
}
