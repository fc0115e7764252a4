/*
 * Injects a ViewModelFactory for MeusProgramasViewModel into a MeusProgramasFragment. create and
 * the constructor only store the provider and fetch nothing. The factory is obtained when
 * injectMembers runs, which then hands it to the static injectViewModelFactory to assign.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeusProgramasFragment_MembersInjector implements MembersInjector<MeusProgramasFragment> {
  private final Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider;

  public MeusProgramasFragment_MembersInjector(
      Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MeusProgramasFragment> create(
      Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider) {
    return new MeusProgramasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MeusProgramasFragment instance) {
    // The fragment must be injected before it reads viewModelFactory, because this line is what
    // sets it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      MeusProgramasFragment instance, ViewModelFactory<MeusProgramasViewModel> viewModelFactory) {
    // A null argument is stored as is, since nothing here checks it.
    instance.viewModelFactory = viewModelFactory;
  }
}
