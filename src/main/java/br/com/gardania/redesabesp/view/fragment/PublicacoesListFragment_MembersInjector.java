/*
 * Injects a ViewModelFactory for ComentarioViewModel into a PublicacoesListFragment. The same
 * factory type is also used by the AudioDialogFragment and PublicarFragment injectors. The stored
 * provider is asked for a factory in injectMembers, and the static injectViewModelFactory assigns
 * it.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicacoesListFragment_MembersInjector implements MembersInjector<PublicacoesListFragment> {
  private final Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider;

  public PublicacoesListFragment_MembersInjector(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PublicacoesListFragment> create(
      Provider<ViewModelFactory<ComentarioViewModel>> viewModelFactoryProvider) {
    return new PublicacoesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicacoesListFragment instance) {
    // Nothing is fetched until this point, so the injector can be created before the provider is
    // able to supply a factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      PublicacoesListFragment instance, ViewModelFactory<ComentarioViewModel> viewModelFactory) {
    // The field must be visible to this package, since it is written from outside the fragment's
    // own methods.
    instance.viewModelFactory = viewModelFactory;
  }
}
