/*
 * Injects the fields of a HomeViewModel created elsewhere. injectMembers sets the inherited
 * RedeService through BaseViewModel_MembersInjector, then local and sp through the static
 * injectLocal and injectSp, which HomeViewModel_Factory also calls. Running it on an instance that
 * was already injected overwrites all three fields with values read again from the providers.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<BancoLocal> localProvider;

  private final Provider<SharedPreferences> spProvider;

  public HomeViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localProvider, Provider<SharedPreferences> spProvider) {
    this.serviceProvider = serviceProvider;
    this.localProvider = localProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<HomeViewModel> create(Provider<RedeService> serviceProvider,
      Provider<BancoLocal> localProvider, Provider<SharedPreferences> spProvider) {
    return new HomeViewModel_MembersInjector(serviceProvider, localProvider, spProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectLocal(instance, localProvider.get());
    injectSp(instance, spProvider.get());
  }

  /**
   * Plain assignment to the package-visible local field; the argument is stored unchanged.
   */
  public static void injectLocal(HomeViewModel instance, BancoLocal local) {
    instance.local = local;
  }

  /**
   * Same pattern for sp; the preferences are only stored, not read or written here.
   */
  public static void injectSp(HomeViewModel instance, SharedPreferences sp) {
    instance.sp = sp;
  }
}
