/*
 * Injects a factory for NotificacoesViewModel into a NotificacoesActivity;
 * HomeActivity_MembersInjector writes the same factory type into its notifViewModelFactory field.
 * injectMembers reads the provider once per call and assigns the result, and
 * injectViewModelFactory assigns a factory handed in by the caller.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing these public members' visibility.
 */
@SuppressWarnings("WeakerAccess")
public final class NotificacoesActivity_MembersInjector
    implements MembersInjector<NotificacoesActivity> {
  private final Provider<ViewModelFactory<NotificacoesViewModel>> viewModelFactoryProvider;

  public NotificacoesActivity_MembersInjector(
      Provider<ViewModelFactory<NotificacoesViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificacoesActivity> create(
      Provider<ViewModelFactory<NotificacoesViewModel>> viewModelFactoryProvider) {
    return new NotificacoesActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificacoesActivity instance) {
    // The field keeps its prior value until this line runs.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      NotificacoesActivity instance,
      ViewModelFactory<NotificacoesViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
