/*
 * Fills the viewModelFactory field of ComentariosPublicacaoActivity with a ViewModelFactory typed
 * for ComentariosPublicacaoViewModel. The constructor or create keeps a Provider. injectMembers
 * obtains a factory from that Provider at injection time and passes it to the static
 * injectViewModelFactory, which writes the field. Callers holding a factory can invoke the static
 * method directly.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ComentariosPublicacaoViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComentariosPublicacaoActivity_MembersInjector implements MembersInjector<ComentariosPublicacaoActivity> {
  /**
   * This field is held for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<ViewModelFactory<ComentariosPublicacaoViewModel>> viewModelFactoryProvider;

  public ComentariosPublicacaoActivity_MembersInjector(
      Provider<ViewModelFactory<ComentariosPublicacaoViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ComentariosPublicacaoActivity> create(
      Provider<ViewModelFactory<ComentariosPublicacaoViewModel>> viewModelFactoryProvider) {
    return new ComentariosPublicacaoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ComentariosPublicacaoActivity instance) {
    // The factory is fetched fresh for each activity, so reuse across activities depends on how
    // the Provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ComentariosPublicacaoActivity instance,
      ViewModelFactory<ComentariosPublicacaoViewModel> viewModelFactory) {
    // This direct assignment compiles only with a non-private field, and it replaces any earlier
    // value.
    instance.viewModelFactory = viewModelFactory;
  }
}
