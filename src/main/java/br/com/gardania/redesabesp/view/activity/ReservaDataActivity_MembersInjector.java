/*
 * Supplies a ReservaDataActivity with a ReservaDataViewModel factory. The stored provider is asked
 * for one on each injectMembers call and the result is written into the activity, while
 * injectViewModelFactory writes a given factory with no provider involved.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences the IDE inspection that would suggest narrowing the visibility of these public members.
 */
@SuppressWarnings("WeakerAccess")
public final class ReservaDataActivity_MembersInjector implements MembersInjector<ReservaDataActivity> {
  private final Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider;

  public ReservaDataActivity_MembersInjector(
      Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReservaDataActivity> create(
      Provider<ViewModelFactory<ReservaDataViewModel>> viewModelFactoryProvider) {
    return new ReservaDataActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReservaDataActivity instance) {
    // The only effect is this field write on the activity passed in.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      ReservaDataActivity instance,
      ViewModelFactory<ReservaDataViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
