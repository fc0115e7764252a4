/*
 * Sets the service and the SharedPreferences field sp on a NotificacoesViewModel built elsewhere.
 * injectMembers asks each of the two providers once. Its static injectSp is also used by
 * NotificacoesViewModel_Factory, so both paths assign the preferences the same way.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificacoesViewModel_MembersInjector implements MembersInjector<NotificacoesViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<SharedPreferences> spProvider;

  public NotificacoesViewModel_MembersInjector(Provider<RedeService> serviceProvider,
      Provider<SharedPreferences> spProvider) {
    this.serviceProvider = serviceProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<NotificacoesViewModel> create(Provider<RedeService> serviceProvider,
      Provider<SharedPreferences> spProvider) {
    return new NotificacoesViewModel_MembersInjector(serviceProvider, spProvider);
  }

  /**
   * The service is set before sp; a failure in the second provider leaves the service already
   * assigned.
   */
  @Override
  public void injectMembers(NotificacoesViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    injectSp(instance, spProvider.get());
  }

  /**
   * Direct field write, so sp must stay accessible within this package; any previous value is
   * replaced.
   */
  public static void injectSp(NotificacoesViewModel instance, SharedPreferences sp) {
    instance.sp = sp;
  }
}
