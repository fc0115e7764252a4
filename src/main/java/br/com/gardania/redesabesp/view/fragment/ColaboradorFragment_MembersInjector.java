/*
 * Fills a ColaboradorFragment's viewModelFactory with a ViewModelFactory for ColaboradorViewModel.
 * The provider is kept in a final field when the injector is built. Each injectMembers call then
 * pulls a factory from it and routes the value through injectViewModelFactory, the one place the
 * field is written.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ColaboradorViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColaboradorFragment_MembersInjector implements MembersInjector<ColaboradorFragment> {
  private final Provider<ViewModelFactory<ColaboradorViewModel>> viewModelFactoryProvider;

  public ColaboradorFragment_MembersInjector(
      Provider<ViewModelFactory<ColaboradorViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ColaboradorFragment> create(
      Provider<ViewModelFactory<ColaboradorViewModel>> viewModelFactoryProvider) {
    return new ColaboradorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ColaboradorFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ColaboradorFragment instance, ViewModelFactory<ColaboradorViewModel> viewModelFactory) {
    // The field is assigned from outside the fragment's own code, so it must not be private. It is
    // unset by this class until injectMembers or this method runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
