/*
 * Builds LoginViewModel objects for Dagger from three providers: RedeService for the base class,
 * plus BancoLocal and SharedPreferences. provideInstance constructs the view model and sets the
 * service through BaseViewModel_MembersInjector. It then hands the BancoLocal and
 * SharedPreferences values to the static LoginViewModel_MembersInjector.injectLocalDb and
 * injectSharedPref, in that order. get() passes the stored providers, so each call returns a new
 * instance.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<BancoLocal> localDbProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  public LoginViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localDbProvider, Provider<SharedPreferences> sharedPrefProvider) {
    this.serviceProvider = serviceProvider;
    this.localDbProvider = localDbProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public LoginViewModel get() {
    return provideInstance(serviceProvider, localDbProvider, sharedPrefProvider);
  }

  /**
   * Each provider is queried once per call. A provider that throws stops the sequence before the
   * instance is returned, leaving later dependencies unset.
   */
  public static LoginViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localDbProvider, Provider<SharedPreferences> sharedPrefProvider) {
    LoginViewModel instance = new LoginViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    LoginViewModel_MembersInjector.injectLocalDb(instance, localDbProvider.get());
    LoginViewModel_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
    return instance;
  }

  /**
   * Only stores the three providers; none is read until get() runs.
   */
  public static LoginViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localDbProvider, Provider<SharedPreferences> sharedPrefProvider) {
    return new LoginViewModel_Factory(serviceProvider, localDbProvider, sharedPrefProvider);
  }

  /**
   * Returns the view model without any dependency set.
   */
  public static LoginViewModel newLoginViewModel() {
    return new LoginViewModel();
  }
}
