/*
 * Fills the viewModelFactory field of ActivityHolerite with a ViewModelFactory typed for
 * HoleriteViewModel. The constructor or create keeps a Provider. injectMembers pulls one factory
 * from the Provider at injection time and passes it to the static injectViewModelFactory to
 * assign.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.HoleriteViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityHolerite_MembersInjector implements MembersInjector<ActivityHolerite> {
  private final Provider<ViewModelFactory<HoleriteViewModel>> viewModelFactoryProvider;

  public ActivityHolerite_MembersInjector(
      Provider<ViewModelFactory<HoleriteViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityHolerite> create(
      Provider<ViewModelFactory<HoleriteViewModel>> viewModelFactoryProvider) {
    return new ActivityHolerite_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityHolerite instance) {
    // get() is called on every injection, so sharing across activities depends on how the Provider
    // is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityHolerite instance,
      ViewModelFactory<HoleriteViewModel> viewModelFactory) {
    // This direct write needs a field reachable from this package, and it overwrites any prior
    // value.
    instance.viewModelFactory = viewModelFactory;
  }
}
