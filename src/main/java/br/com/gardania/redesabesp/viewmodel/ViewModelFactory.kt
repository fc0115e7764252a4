/*
 * Gives view model providers the one instance injected at construction, whatever class they ask
 * for.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Factory for creating [ViewModel] instances
 */

class ViewModelFactory<T : BaseViewModel> @Inject
constructor(private val mViewModel: T) : ViewModelProvider.Factory {

    // T is erased here, so the cast is unchecked and modelClass is never compared.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =

        mViewModel as? T ?: throw IllegalArgumentException("Unknow class name")
}
