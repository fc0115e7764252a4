/*
 * Builds NotificacoesViewModel instances that need both the service and a SharedPreferences.
 * provideInstance constructs the view model, injects the service through
 * BaseViewModel_MembersInjector, and then sets the preferences through the static injectSp of
 * NotificacoesViewModel_MembersInjector, so the field write lives in one place for both
 * construction and later injection.
 */
package br.com.gardania.redesabesp.viewmodel;

import android.content.SharedPreferences;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificacoesViewModel_Factory implements Factory<NotificacoesViewModel> {
  private final Provider<RedeService> serviceProvider;

  private final Provider<SharedPreferences> spProvider;

  public NotificacoesViewModel_Factory(Provider<RedeService> serviceProvider,
      Provider<SharedPreferences> spProvider) {
    this.serviceProvider = serviceProvider;
    this.spProvider = spProvider;
  }

  /**
   * Every call yields a new view model and queries both providers again.
   */
  @Override
  public NotificacoesViewModel get() {
    return provideInstance(serviceProvider, spProvider);
  }

  /**
   * Service first, then preferences. If the preferences provider throws, the half-built instance
   * is discarded and never returned.
   */
  public static NotificacoesViewModel provideInstance(Provider<RedeService> serviceProvider,
      Provider<SharedPreferences> spProvider) {
    NotificacoesViewModel instance = new NotificacoesViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    NotificacoesViewModel_MembersInjector.injectSp(instance, spProvider.get());
    return instance;
  }

  public static NotificacoesViewModel_Factory create(Provider<RedeService> serviceProvider,
      Provider<SharedPreferences> spProvider) {
    return new NotificacoesViewModel_Factory(serviceProvider, spProvider);
  }

  /**
   * Runs the constructor only; neither the service nor sp is set here.
   */
  public static NotificacoesViewModel newNotificacoesViewModel() {
    return new NotificacoesViewModel();
  }
}
