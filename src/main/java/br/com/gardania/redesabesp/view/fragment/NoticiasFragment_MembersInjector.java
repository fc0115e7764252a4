/*
 * Supplies a NoticiasFragment with a ViewModelFactory for NoticiasViewModel. A provider is
 * captured at construction. injectMembers retrieves one factory from it per call and delegates the
 * write to the static injectViewModelFactory.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticiasFragment_MembersInjector implements MembersInjector<NoticiasFragment> {
  private final Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider;

  public NoticiasFragment_MembersInjector(
      Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoticiasFragment> create(
      Provider<ViewModelFactory<NoticiasViewModel>> viewModelFactoryProvider) {
    return new NoticiasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoticiasFragment instance) {
    // The provider is read here, not in the constructor, so building the injector does not yet
    // create or fetch a factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      NoticiasFragment instance, ViewModelFactory<NoticiasViewModel> viewModelFactory) {
    // The fragment field is written directly, which requires it to be non-private and in this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
