/*
 * Fills the viewModelFactory field of ConveniosCheckinActivity with a ViewModelFactory typed for
 * ConveniosCheckinViewModel. The injector stores a Provider when built. injectMembers pulls one
 * factory from that Provider on each call and hands it to the static injectViewModelFactory, which
 * writes it. The static setter can also be used without the Provider.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ConveniosCheckinViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConveniosCheckinActivity_MembersInjector implements MembersInjector<ConveniosCheckinActivity> {
  private final Provider<ViewModelFactory<ConveniosCheckinViewModel>> viewModelFactoryProvider;

  public ConveniosCheckinActivity_MembersInjector(
      Provider<ViewModelFactory<ConveniosCheckinViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConveniosCheckinActivity> create(
      Provider<ViewModelFactory<ConveniosCheckinViewModel>> viewModelFactoryProvider) {
    return new ConveniosCheckinActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConveniosCheckinActivity instance) {
    // get() runs for every injected activity, so whether a factory is shared depends on the
    // Provider passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConveniosCheckinActivity instance,
      ViewModelFactory<ConveniosCheckinViewModel> viewModelFactory) {
    // The assignment requires a non-private field, and calling it again replaces the value.
    instance.viewModelFactory = viewModelFactory;
  }
}
