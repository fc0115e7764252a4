/*
 * Assigns a MinhasReservasViewModel factory to a MinhasReservasListActivity. injectMembers takes a
 * fresh result from the provider held since construction and overwrites the activity's
 * viewModelFactory field, and injectViewModelFactory overwrites it with a factory passed in.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.MinhasReservasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinhasReservasListActivity_MembersInjector
    implements MembersInjector<MinhasReservasListActivity> {
  private final Provider<ViewModelFactory<MinhasReservasViewModel>> viewModelFactoryProvider;

  public MinhasReservasListActivity_MembersInjector(
      Provider<ViewModelFactory<MinhasReservasViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MinhasReservasListActivity> create(
      Provider<ViewModelFactory<MinhasReservasViewModel>> viewModelFactoryProvider) {
    return new MinhasReservasListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MinhasReservasListActivity instance) {
    // Because the field is written from this class, it must stay visible within the package. A
    // null instance makes this assignment throw a NullPointerException.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      MinhasReservasListActivity instance,
      ViewModelFactory<MinhasReservasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
