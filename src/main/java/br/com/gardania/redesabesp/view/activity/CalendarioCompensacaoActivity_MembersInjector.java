/*
 * Fills the viewModelFactory field of CalendarioCompensacaoActivity with a ViewModelFactory typed
 * for CalendarioCompensacaoViewModel. The injector keeps the Provider it was built with. Each
 * injectMembers call asks that Provider for a factory and passes it to the static
 * injectViewModelFactory, which assigns it. Calling the static method directly skips the Provider
 * entirely.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.CalendarioCompensacaoViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarioCompensacaoActivity_MembersInjector implements MembersInjector<CalendarioCompensacaoActivity> {
  /**
   * Kept for the injector's whole lifetime and read once for each activity it injects.
   */
  private final Provider<ViewModelFactory<CalendarioCompensacaoViewModel>> viewModelFactoryProvider;

  public CalendarioCompensacaoActivity_MembersInjector(
      Provider<ViewModelFactory<CalendarioCompensacaoViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarioCompensacaoActivity> create(
      Provider<ViewModelFactory<CalendarioCompensacaoViewModel>> viewModelFactoryProvider) {
    return new CalendarioCompensacaoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarioCompensacaoActivity instance) {
    // The factory is fetched at injection time, so different activities may or may not share one
    // instance, depending on the Provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalendarioCompensacaoActivity instance,
      ViewModelFactory<CalendarioCompensacaoViewModel> viewModelFactory) {
    // This direct assignment needs a non-private field and replaces any previous value.
    instance.viewModelFactory = viewModelFactory;
  }
}
