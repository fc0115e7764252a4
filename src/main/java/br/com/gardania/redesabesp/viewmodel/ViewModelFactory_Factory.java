/*
 * Produces a ViewModelFactory for any BaseViewModel subtype T for Dagger. get() asks the wrapped
 * provider for one view model and passes it to the ViewModelFactory constructor. Each factory
 * returned is therefore built around a single view model obtained when that factory was created.
 */
package br.com.gardania.redesabesp.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<T extends BaseViewModel> implements Factory<ViewModelFactory<T>> {
    private final Provider<T> viewModelProvider;

    public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelFactory<T> get() {
        return provideInstance(viewModelProvider);
    }

    public static <T extends BaseViewModel> ViewModelFactory<T> provideInstance(
            Provider<T> viewModelProvider) {
        return new ViewModelFactory<T>(viewModelProvider.get());
    }

    public static <T extends BaseViewModel> ViewModelFactory_Factory<T> create(
            Provider<T> viewModelProvider) {
        return new ViewModelFactory_Factory<T>(viewModelProvider);
    }

    /**
     * Wraps a view model the caller already has, without going through a provider.
     */
    public static <T extends BaseViewModel> ViewModelFactory<T> newViewModelFactory(
            T viewModel) {
        return new ViewModelFactory<T>(viewModel);
    }
}
