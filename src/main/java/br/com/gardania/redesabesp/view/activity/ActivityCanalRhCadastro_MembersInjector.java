/*
 * Fills the viewModelFactory field of ActivityCanalRhCadastro with a ViewModelFactory typed for
 * CanalRhCadastroViewModel. The injector keeps a Provider from construction on. injectMembers
 * takes one factory from that Provider at injection time and passes it to the static setter, which
 * makes the assignment.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.CanalRhCadastroViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCanalRhCadastro_MembersInjector implements MembersInjector<ActivityCanalRhCadastro> {
  /**
   * This field is kept for the injector's lifetime and is read once for each activity injected.
   */
  private final Provider<ViewModelFactory<CanalRhCadastroViewModel>> viewModelFactoryProvider;

  public ActivityCanalRhCadastro_MembersInjector(
      Provider<ViewModelFactory<CanalRhCadastroViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityCanalRhCadastro> create(
      Provider<ViewModelFactory<CanalRhCadastroViewModel>> viewModelFactoryProvider) {
    return new ActivityCanalRhCadastro_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityCanalRhCadastro instance) {
    // The Provider is read at injection time rather than at construction, so each activity
    // receives whatever the Provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityCanalRhCadastro instance,
      ViewModelFactory<CanalRhCadastroViewModel> viewModelFactory) {
    // This direct assignment requires the field to be visible from this package, and it overwrites
    // any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
