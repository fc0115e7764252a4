/*
 * Fills the viewModelFactory field of ActivityCanalRh with a ViewModelFactory typed for
 * CanalRhViewModel. The injector stores a Provider when constructed. Each injectMembers call then
 * pulls a factory from the Provider and passes it to the static injectViewModelFactory, which
 * writes the field.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.CanalRhViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCanalRh_MembersInjector implements MembersInjector<ActivityCanalRh> {
  private final Provider<ViewModelFactory<CanalRhViewModel>> viewModelFactoryProvider;

  public ActivityCanalRh_MembersInjector(
      Provider<ViewModelFactory<CanalRhViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityCanalRh> create(
      Provider<ViewModelFactory<CanalRhViewModel>> viewModelFactoryProvider) {
    return new ActivityCanalRh_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityCanalRh instance) {
    // A new get() runs per activity, so whether activities share one factory is decided by the
    // Provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityCanalRh instance,
      ViewModelFactory<CanalRhViewModel> viewModelFactory) {
    // The field cannot be private for this write to compile, and calling this again replaces the
    // value.
    instance.viewModelFactory = viewModelFactory;
  }
}
