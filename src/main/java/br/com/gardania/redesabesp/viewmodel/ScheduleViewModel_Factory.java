/*
 * Creates ScheduleViewModel instances for Dagger with three dependencies: the remote RedeService,
 * the BancoLocal store and SharedPreferences. get() forwards to provideInstance, which constructs
 * the object and fills its fields through the static helpers of BaseViewModel_MembersInjector and
 * ScheduleViewModel_MembersInjector. Because of this, the factory and the injector set the fields
 * with the same code.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
    private final Provider<RedeService> serviceProvider;

    private final Provider<BancoLocal> localProvider;

    private final Provider<SharedPreferences> spProvider;

    public ScheduleViewModel_Factory(Provider<RedeService> serviceProvider,
                                     Provider<BancoLocal> localProvider,
                                     Provider<SharedPreferences> spProvider) {
        this.serviceProvider = serviceProvider;
        this.localProvider = localProvider;
        this.spProvider = spProvider;
    }

    @Override
    public ScheduleViewModel get() {
        return provideInstance(serviceProvider, localProvider, spProvider);
    }

    /**
     * The service is set first, then local, then sp. Each provider's get() runs once per instance,
     * so a provider that throws stops creation before the later fields are set.
     */
    public static ScheduleViewModel provideInstance(Provider<RedeService> serviceProvider,
                                                    Provider<BancoLocal> localProvider,
                                                    Provider<SharedPreferences> spProvider) {
        ScheduleViewModel instance = new ScheduleViewModel();
        BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
        ScheduleViewModel_MembersInjector.injectLocal(instance, localProvider.get());
        ScheduleViewModel_MembersInjector.injectSp(instance, spProvider.get());
        return instance;
    }

    public static ScheduleViewModel_Factory create(Provider<RedeService> serviceProvider,
                                                   Provider<BancoLocal> localProvider,
                                                   Provider<SharedPreferences> spProvider) {
        return new ScheduleViewModel_Factory(serviceProvider, localProvider, spProvider);
    }

    /**
     * Only constructs the object; none of the three fields is set here.
     */
    public static ScheduleViewModel newScheduleViewModel() {
        return new ScheduleViewModel();
    }
}
