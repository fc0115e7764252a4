/*
 * Fills the viewModelFactory field of EventosActivity with a ViewModelFactory typed for
 * EventosViewModel. The constructor or create stores a Provider. Each injectMembers call reads one
 * factory from it and passes it to the static injectViewModelFactory, which writes the field.
 */
package br.com.gardania.redesabesp.view.activity;

import br.com.gardania.redesabesp.viewmodel.EventosViewModel;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventosActivity_MembersInjector implements MembersInjector<EventosActivity> {
  private final Provider<ViewModelFactory<EventosViewModel>> viewModelFactoryProvider;

  public EventosActivity_MembersInjector(
      Provider<ViewModelFactory<EventosViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EventosActivity> create(
      Provider<ViewModelFactory<EventosViewModel>> viewModelFactoryProvider) {
    return new EventosActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventosActivity instance) {
    // get() is called on every injection, so whether one factory is reused depends on the
    // Provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EventosActivity instance,
      ViewModelFactory<EventosViewModel> viewModelFactory) {
    // This write requires a non-private field and replaces whatever value the field held before.
    instance.viewModelFactory = viewModelFactory;
  }
}
