/*
 * Fills the viewModelFactory field of ActivityInscricoesPrograma with a ViewModelFactory typed for
 * InscricoesProgramaViewModel. The Provider passed at construction is stored. injectMembers takes
 * a factory from it at injection time, and the static injectViewModelFactory makes the assignment.
 * That setter can also be used on its own, for example with a hand-made factory.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.InscricoesProgramaViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityInscricoesPrograma_MembersInjector implements MembersInjector<ActivityInscricoesPrograma> {
  private final Provider<ViewModelFactory<InscricoesProgramaViewModel>> viewModelFactoryProvider;

  public ActivityInscricoesPrograma_MembersInjector(
      Provider<ViewModelFactory<InscricoesProgramaViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityInscricoesPrograma> create(
      Provider<ViewModelFactory<InscricoesProgramaViewModel>> viewModelFactoryProvider) {
    return new ActivityInscricoesPrograma_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityInscricoesPrograma instance) {
    // Reading the Provider here rather than in the constructor means each activity gets the
    // Provider's current result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityInscricoesPrograma instance,
      ViewModelFactory<InscricoesProgramaViewModel> viewModelFactory) {
    // The field must not be private for this assignment to compile, and a repeat call replaces the
    // value.
    instance.viewModelFactory = viewModelFactory;
  }
}
