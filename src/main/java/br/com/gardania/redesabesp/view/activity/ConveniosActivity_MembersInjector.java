/*
 * Fills the viewModelFactory field of ConveniosActivity with a ViewModelFactory typed for
 * ConveniosViewModel. The Provider given at construction is stored. Each injectMembers call takes
 * a factory from it and passes it to the static injectViewModelFactory, which does the assignment.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ConveniosViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConveniosActivity_MembersInjector implements MembersInjector<ConveniosActivity> {
  private final Provider<ViewModelFactory<ConveniosViewModel>> viewModelFactoryProvider;

  public ConveniosActivity_MembersInjector(
      Provider<ViewModelFactory<ConveniosViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConveniosActivity> create(
      Provider<ViewModelFactory<ConveniosViewModel>> viewModelFactoryProvider) {
    return new ConveniosActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConveniosActivity instance) {
    // The Provider is read at injection time, so each activity receives whatever it returns at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConveniosActivity instance,
      ViewModelFactory<ConveniosViewModel> viewModelFactory) {
    // This write needs a field reachable from this package and overwrites the previous value.
    instance.viewModelFactory = viewModelFactory;
  }
}
