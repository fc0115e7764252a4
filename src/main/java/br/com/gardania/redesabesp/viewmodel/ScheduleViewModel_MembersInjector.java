/*
 * Injects the three fields of an existing ScheduleViewModel for Dagger. injectMembers takes one
 * value from each provider and assigns service, local and sp in that order.
 * ScheduleViewModel_Factory also calls the static injectLocal and injectSp helpers, so both
 * construction paths set the fields the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleViewModel_MembersInjector implements MembersInjector<ScheduleViewModel> {
    private final Provider<RedeService> serviceProvider;

    private final Provider<BancoLocal> localProvider;

    private final Provider<SharedPreferences> spProvider;

    public ScheduleViewModel_MembersInjector(Provider<RedeService> serviceProvider,
                                             Provider<BancoLocal> localProvider,
                                             Provider<SharedPreferences> spProvider) {
        this.serviceProvider = serviceProvider;
        this.localProvider = localProvider;
        this.spProvider = spProvider;
    }

    public static MembersInjector<ScheduleViewModel> create(Provider<RedeService> serviceProvider,
                                                            Provider<BancoLocal> localProvider,
                                                            Provider<SharedPreferences> spProvider) {
        return new ScheduleViewModel_MembersInjector(serviceProvider, localProvider, spProvider);
    }

    @Override
    public void injectMembers(ScheduleViewModel instance) {
        // If a provider throws, the fields assigned before it keep their new values and the later
        // ones stay untouched.
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        injectLocal(instance, localProvider.get());
        injectSp(instance, spProvider.get());
    }

    /**
     * Direct field write with no null check, so a null BancoLocal is stored unchanged.
     */
    public static void injectLocal(ScheduleViewModel instance, BancoLocal local) {
        instance.local = local;
    }

    public static void injectSp(ScheduleViewModel instance, SharedPreferences sp) {
        instance.sp = sp;
    }
}
