/*
 * Fetches one Espaco by id from the shared service and publishes it as LiveData, along with a
 * loading flag and error text. getEspaco remembers the id so that refreshItens can repeat the same
 * request later.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.model.entidade.Espaco

import javax.inject.Inject

class ReservaDataViewModel @Inject constructor() : BaseViewModel() {

    var espacoId: Long? = null

    val espaco = MutableLiveData<Espaco>()
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()


    override fun refreshItens() {
        // Only valid after getEspaco has run; otherwise espacoId is null and !! throws.
        getEspaco(espacoId!!)
    }

    fun getEspaco(espacoId: Long) {
        this.espacoId = espacoId
        // The service takes an Int, so toInt keeps only the low 32 bits: 4294967297 becomes 1.
        disposables.add( service.espacoById(espacoId.toInt())
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede(
                        {
                            espaco.value = it
                        },
                        {
                            errorMessage.value = it.message
                        }
                ))

    }
}
