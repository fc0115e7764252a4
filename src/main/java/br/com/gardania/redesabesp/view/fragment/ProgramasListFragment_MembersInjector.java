/*
 * Assigns a ViewModelFactory for ProgramasViewModel to a ProgramasListFragment's viewModelFactory
 * field. The injector keeps only a provider. injectMembers resolves that provider and passes the
 * result to injectViewModelFactory, which performs the single field write.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramasListFragment_MembersInjector implements MembersInjector<ProgramasListFragment> {
  private final Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider;

  public ProgramasListFragment_MembersInjector(
      Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProgramasListFragment> create(
      Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider) {
    return new ProgramasListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramasListFragment instance) {
    // Each call fetches a fresh value from the provider; whether it is the same object every time
    // depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ProgramasListFragment instance, ViewModelFactory<ProgramasViewModel> viewModelFactory) {
    // A caller that already holds a factory can use this static method without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
