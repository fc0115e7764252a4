/*
 * Fills the two view-model factory fields of a ProgramaNoticiaDetailActivity: one for
 * ProgramasViewModel, the type the ProgramasListActivity injector supplies, and one for
 * NoticiasViewModel, the type the NoticiasActivity injector supplies. The injector stores one
 * provider per field. injectMembers calls get on each provider and writes the results into the
 * activity. The two static methods each write one field from a factory the caller holds and leave
 * the other field as it was.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel;
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramaNoticiaDetailActivity_MembersInjector
    implements MembersInjector<ProgramaNoticiaDetailActivity> {
  private final Provider<ViewModelFactory<ProgramasViewModel>> progViewModelFactoryProvider;

  private final Provider<ViewModelFactory<NoticiasViewModel>> noticiasViewModelFactoryProvider;

  public ProgramaNoticiaDetailActivity_MembersInjector(
      Provider<ViewModelFactory<ProgramasViewModel>> progViewModelFactoryProvider,
      Provider<ViewModelFactory<NoticiasViewModel>> noticiasViewModelFactoryProvider) {
    this.progViewModelFactoryProvider = progViewModelFactoryProvider;
    this.noticiasViewModelFactoryProvider = noticiasViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramaNoticiaDetailActivity> create(
      Provider<ViewModelFactory<ProgramasViewModel>> progViewModelFactoryProvider,
      Provider<ViewModelFactory<NoticiasViewModel>> noticiasViewModelFactoryProvider) {
    // Arguments follow the constructor's order, programs provider first and news provider second.
    // Their generic types differ, so swapping them will not compile.
    return new ProgramaNoticiaDetailActivity_MembersInjector(
        progViewModelFactoryProvider, noticiasViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramaNoticiaDetailActivity instance) {
    // The programs factory is fetched first. If its get throws, the news field is not written
    // either.
    instance.progViewModelFactory = progViewModelFactoryProvider.get();
    instance.noticiasViewModelFactory = noticiasViewModelFactoryProvider.get();
  }

  public static void injectProgViewModelFactory(
      ProgramaNoticiaDetailActivity instance,
      ViewModelFactory<ProgramasViewModel> progViewModelFactory) {
    instance.progViewModelFactory = progViewModelFactory;
  }

  public static void injectNoticiasViewModelFactory(
      ProgramaNoticiaDetailActivity instance,
      ViewModelFactory<NoticiasViewModel> noticiasViewModelFactory) {
    instance.noticiasViewModelFactory = noticiasViewModelFactory;
  }
}
