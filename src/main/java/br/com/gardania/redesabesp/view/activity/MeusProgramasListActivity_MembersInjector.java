/*
 * Injects a MeusProgramasViewModel factory into a MeusProgramasListActivity. The injector keeps
 * only the provider. injectMembers fetches a factory from it each time it runs and writes it to
 * the activity, and the static injectViewModelFactory does the same assignment without a provider.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class MeusProgramasListActivity_MembersInjector
    implements MembersInjector<MeusProgramasListActivity> {
  private final Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider;

  public MeusProgramasListActivity_MembersInjector(
      Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MeusProgramasListActivity> create(
      Provider<ViewModelFactory<MeusProgramasViewModel>> viewModelFactoryProvider) {
    return new MeusProgramasListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MeusProgramasListActivity instance) {
    // Each call overwrites any factory already in the field.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      MeusProgramasListActivity instance,
      ViewModelFactory<MeusProgramasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
