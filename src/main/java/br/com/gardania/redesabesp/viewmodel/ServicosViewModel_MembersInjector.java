/*
 * Completes injection of an already built ServicosViewModel by setting its RedeService through the
 * shared BaseViewModel_MembersInjector helper.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicosViewModel_MembersInjector implements MembersInjector<ServicosViewModel> {
    private final Provider<RedeService> serviceProvider;

    public ServicosViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ServicosViewModel> create(Provider<RedeService> serviceProvider) {
        return new ServicosViewModel_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(ServicosViewModel instance) {
        // One provider lookup happens per injectMembers call, and the value goes straight to the
        // base helper.
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    }
}
