/*
 * Supplies ServicosViewModel instances for Dagger: get() delegates to provideInstance, which
 * constructs the view model and sets its inherited service field from the RedeService provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicosViewModel_Factory implements Factory<ServicosViewModel> {
    private final Provider<RedeService> serviceProvider;

    public ServicosViewModel_Factory(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ServicosViewModel get() {
        return provideInstance(serviceProvider);
    }

    /**
     * Each call yields a new view model and draws one value from the provider.
     */
    public static ServicosViewModel provideInstance(Provider<RedeService> serviceProvider) {
        ServicosViewModel instance = new ServicosViewModel();
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static ServicosViewModel_Factory create(Provider<RedeService> serviceProvider) {
        return new ServicosViewModel_Factory(serviceProvider);
    }

    /**
     * Constructor-only path; the service field is left for a members injector to fill.
     */
    public static ServicosViewModel newServicosViewModel() {
        return new ServicosViewModel();
    }
}
