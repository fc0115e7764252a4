/*
 * Fills the dependency fields of a LoginViewModel that was built elsewhere, using three providers
 * held for the injector's whole lifetime. Each injectMembers call asks every provider once. It
 * passes the service to BaseViewModel_MembersInjector and the local database and shared
 * preferences to the two static setters here, which other code can also call on their own to set a
 * single field.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  /**
   * Providers are stored instead of resolved values, so each injectMembers call fetches again from
   * every provider.
   */
  private final Provider<RedeService> serviceProvider;

  private final Provider<BancoLocal> localDbProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  public LoginViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localDbProvider, Provider<SharedPreferences> sharedPrefProvider) {
    this.serviceProvider = serviceProvider;
    this.localDbProvider = localDbProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  /**
   * Static entry point, equivalent to the constructor; the providers are stored without any check.
   */
  public static MembersInjector<LoginViewModel> create(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localDbProvider, Provider<SharedPreferences> sharedPrefProvider) {
    return new LoginViewModel_MembersInjector(serviceProvider, localDbProvider, sharedPrefProvider);
  }

  /**
   * Providers are queried in a fixed order: service, then database, then preferences. If one
   * throws, the fields assigned before it keep their new values.
   */
  @Override
  public void injectMembers(LoginViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectLocalDb(instance, localDbProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  /**
   * Assigns the field directly, so localDb must stay visible within this package; any earlier
   * value is overwritten.
   */
  public static void injectLocalDb(LoginViewModel instance, BancoLocal localDb) {
    instance.localDb = localDb;
  }

  /**
   * Same direct assignment as injectLocalDb, here for the sharedPref field.
   */
  public static void injectSharedPref(LoginViewModel instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
