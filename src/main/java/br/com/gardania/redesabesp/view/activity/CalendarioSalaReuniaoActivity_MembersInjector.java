/*
 * Fills the viewModelFactory field of CalendarioSalaReuniaoActivity with a ViewModelFactory typed
 * for ReservaDataViewModel, a type that differs from the activity's own name. A Provider is stored
 * at construction. injectMembers pulls one factory from it per call and hands it to the static
 * injectViewModelFactory for the assignment.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarioSalaReuniaoActivity_MembersInjector implements MembersInjector<CalendarioSalaReuniaoActivity> {
  private final Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider;

  public CalendarioSalaReuniaoActivity_MembersInjector(
      Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarioSalaReuniaoActivity> create(
      Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider) {
    return new CalendarioSalaReuniaoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarioSalaReuniaoActivity instance) {
    // get() is evaluated per injection, so the Provider's binding decides whether one factory is
    // reused.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalendarioSalaReuniaoActivity instance,
      ViewModelFactory<ReservaDataViewModel> viewModelFactory) {
    // The field has to be visible from this package, and each call overwrites the previous value.
    instance.viewModelFactory = viewModelFactory;
  }
}
