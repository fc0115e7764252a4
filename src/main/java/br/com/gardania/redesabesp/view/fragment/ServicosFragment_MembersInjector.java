/*
 * Injects a ViewModelFactory for ServicosViewModel into a ServicosFragment. A provider is stored
 * at construction. injectMembers obtains a factory from it on every call and delegates the
 * assignment to the static injectViewModelFactory.
 */
package br.com.gardania.redesabesp.view.fragment;

import br.com.gardania.redesabesp.viewmodel.ServicosViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicosFragment_MembersInjector implements MembersInjector<ServicosFragment> {
  private final Provider<ViewModelFactory<ServicosViewModel>> viewModelFactoryProvider;

  public ServicosFragment_MembersInjector(
      Provider<ViewModelFactory<ServicosViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ServicosFragment> create(
      Provider<ViewModelFactory<ServicosViewModel>> viewModelFactoryProvider) {
    return new ServicosFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServicosFragment instance) {
    // Until this runs, this class has not set the fragment's viewModelFactory, so the fragment
    // should be injected before it reads the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ServicosFragment instance, ViewModelFactory<ServicosViewModel> viewModelFactory) {
    // Direct assignment means the field cannot be private and must stay in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
