/*
 * Fills the viewModelFactory field of EspacosListActivity with a ViewModelFactory typed for
 * EspacosViewModel. A Provider is kept from construction on. injectMembers obtains a factory from
 * it at injection time and passes it to the static injectViewModelFactory, which makes the
 * assignment.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.EspacosViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EspacosListActivity_MembersInjector implements MembersInjector<EspacosListActivity> {
  private final Provider<ViewModelFactory<EspacosViewModel>> viewModelFactoryProvider;

  public EspacosListActivity_MembersInjector(
      Provider<ViewModelFactory<EspacosViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EspacosListActivity> create(
      Provider<ViewModelFactory<EspacosViewModel>> viewModelFactoryProvider) {
    return new EspacosListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EspacosListActivity instance) {
    // The factory is fetched per injection rather than once at construction, so the Provider
    // decides whether it is shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EspacosListActivity instance,
      ViewModelFactory<EspacosViewModel> viewModelFactory) {
    // This direct assignment needs package-visible access to the field and overwrites any earlier
    // value.
    instance.viewModelFactory = viewModelFactory;
  }
}
