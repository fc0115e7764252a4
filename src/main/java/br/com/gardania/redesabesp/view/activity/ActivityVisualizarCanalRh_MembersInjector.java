/*
 * Fills the viewModelFactory field of ActivityVisualizarCanalRh with a ViewModelFactory typed for
 * VisualizarCanalRhViewModel. A Provider is stored at construction. injectMembers pulls one
 * factory from it on each call and hands it to the static injectViewModelFactory, which writes the
 * field. The static setter also accepts a factory supplied directly.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;
import br.com.gardania.redesabesp.viewmodel.VisualizarCanalRhViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityVisualizarCanalRh_MembersInjector implements MembersInjector<ActivityVisualizarCanalRh> {
  private final Provider<ViewModelFactory<VisualizarCanalRhViewModel>> viewModelFactoryProvider;

  public ActivityVisualizarCanalRh_MembersInjector(
      Provider<ViewModelFactory<VisualizarCanalRhViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityVisualizarCanalRh> create(
      Provider<ViewModelFactory<VisualizarCanalRhViewModel>> viewModelFactoryProvider) {
    return new ActivityVisualizarCanalRh_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityVisualizarCanalRh instance) {
    // get() runs once per injected activity, so whether instances are shared is up to the Provider
    // passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityVisualizarCanalRh instance,
      ViewModelFactory<VisualizarCanalRhViewModel> viewModelFactory) {
    // This field write requires package-visible access to the field and overwrites whatever it
    // held.
    instance.viewModelFactory = viewModelFactory;
  }
}
