/*
 * Provides a ProgramasListActivity with a ProgramasViewModel factory. injectMembers takes a
 * factory from the provider stored at construction and assigns it to the activity's
 * viewModelFactory, and injectViewModelFactory assigns one given directly.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class ProgramasListActivity_MembersInjector
    implements MembersInjector<ProgramasListActivity> {
  private final Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider;

  public ProgramasListActivity_MembersInjector(
      Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * create only calls the constructor, and neither calls the provider, so no factory is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<ProgramasListActivity> create(
      Provider<ViewModelFactory<ProgramasViewModel>> viewModelFactoryProvider) {
    return new ProgramasListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramasListActivity instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      ProgramasListActivity instance,
      ViewModelFactory<ProgramasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
