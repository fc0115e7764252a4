/*
 * Shared base for the view models. The injected service must be set before any request, and every
 * subscription added to disposables is cleared in onCleared.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.ViewModel
import android.util.Log
import br.com.gardania.redesabesp.model.remote.RedeService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var service: RedeService

    var disposables = CompositeDisposable()


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        Log.d("ViewModel", "onCleared")
    }


    abstract fun refreshItens()

}
