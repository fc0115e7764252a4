/*
 * Assigns a PublicacoesEventoViewModel factory to a PublicacoesEventoActivity. The provider given
 * to the constructor or to create is not called until injectMembers, which fetches a factory and
 * writes it to the activity's field. injectViewModelFactory writes a factory the caller passes.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.PublicacoesEventoViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class PublicacoesEventoActivity_MembersInjector
    implements MembersInjector<PublicacoesEventoActivity> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ViewModelFactory<PublicacoesEventoViewModel>> viewModelFactoryProvider;

  public PublicacoesEventoActivity_MembersInjector(
      Provider<ViewModelFactory<PublicacoesEventoViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PublicacoesEventoActivity> create(
      Provider<ViewModelFactory<PublicacoesEventoViewModel>> viewModelFactoryProvider) {
    return new PublicacoesEventoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicacoesEventoActivity instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      PublicacoesEventoActivity instance,
      ViewModelFactory<PublicacoesEventoViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
