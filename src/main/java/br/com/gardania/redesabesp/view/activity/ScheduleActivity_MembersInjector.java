/*
 * Sets the ScheduleViewModel factory on a ScheduleActivity. injectMembers asks the stored provider
 * for a factory on each call and writes it into the activity's viewModelFactory, and
 * injectViewModelFactory writes a factory passed in by the caller.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.ScheduleViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<ViewModelFactory<ScheduleViewModel>> viewModelFactoryProvider;

  public ScheduleActivity_MembersInjector(
      Provider<ViewModelFactory<ScheduleViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScheduleActivity> create(
      Provider<ViewModelFactory<ScheduleViewModel>> viewModelFactoryProvider) {
    return new ScheduleActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // The provider is called once per injection, so when one injector serves several activities,
    // they share a factory only if that provider's binding returns the same one.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      ScheduleActivity instance,
      ViewModelFactory<ScheduleViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
