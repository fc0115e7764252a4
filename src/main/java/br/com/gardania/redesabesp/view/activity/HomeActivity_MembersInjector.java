/*
 * Fills the two view-model factory fields of a HomeActivity from Dagger providers. The injector
 * keeps one provider per field. injectMembers calls get on both providers and writes the results
 * straight into the activity's fields. The static inject methods each write a single field from a
 * factory the caller already holds, and leave the other field untouched.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.HomeViewModel;
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider;

  private final Provider<ViewModelFactory<NotificacoesViewModel>> notifViewModelFactoryProvider;

  public HomeActivity_MembersInjector(
      Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<NotificacoesViewModel>> notifViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notifViewModelFactoryProvider = notifViewModelFactoryProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<NotificacoesViewModel>> notifViewModelFactoryProvider) {
    return new HomeActivity_MembersInjector(viewModelFactoryProvider, notifViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The home factory is fetched and assigned first. If its provider throws, neither field
    // changes; if the second get throws, only the first field has been written.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.notifViewModelFactory = notifViewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      HomeActivity instance, ViewModelFactory<HomeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNotifViewModelFactory(
      HomeActivity instance,
      ViewModelFactory<NotificacoesViewModel> notifViewModelFactory) {
    instance.notifViewModelFactory = notifViewModelFactory;
  }
}
