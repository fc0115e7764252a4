/*
 * Sets the RedeService of a SalaReuniaoViewModel that was created elsewhere, for Dagger, by
 * delegating to the shared BaseViewModel injector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalaReuniaoViewModel_MembersInjector implements MembersInjector<SalaReuniaoViewModel> {
    private final Provider<RedeService> serviceProvider;

    public SalaReuniaoViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<SalaReuniaoViewModel> create(Provider<RedeService> serviceProvider) {
        return new SalaReuniaoViewModel_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(SalaReuniaoViewModel instance) {
        // The provider is asked for a value on each call to injectMembers.
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    }
}
