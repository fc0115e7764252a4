/*
 * Builds HomeViewModel objects for Dagger from three providers: a RedeService for the base class,
 * a BancoLocal for the local field and SharedPreferences for sp. provideInstance constructs the
 * instance, then assigns the three in that order through BaseViewModel_MembersInjector and the
 * static setters of HomeViewModel_MembersInjector. get() forwards the stored providers, so each
 * call produces a separate view model.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<BancoLocal> localProvider;

  private final Provider<SharedPreferences> spProvider;

  public HomeViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localProvider, Provider<SharedPreferences> spProvider) {
    this.serviceProvider = serviceProvider;
    this.localProvider = localProvider;
    this.spProvider = spProvider;
  }

  @Override
  public HomeViewModel get() {
    return provideInstance(serviceProvider, localProvider, spProvider);
  }

  /**
   * Each provider is read exactly once per call. If one of them throws, the remaining fields are
   * never set and the instance is not returned.
   */
  public static HomeViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localProvider, Provider<SharedPreferences> spProvider) {
    HomeViewModel instance = new HomeViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    HomeViewModel_MembersInjector.injectLocal(instance, localProvider.get());
    HomeViewModel_MembersInjector.injectSp(instance, spProvider.get());
    return instance;
  }

  public static HomeViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localProvider, Provider<SharedPreferences> spProvider) {
    return new HomeViewModel_Factory(serviceProvider, localProvider, spProvider);
  }

  /**
   * Constructs the view model without any of the three fields set.
   */
  public static HomeViewModel newHomeViewModel() {
    return new HomeViewModel();
  }
}
