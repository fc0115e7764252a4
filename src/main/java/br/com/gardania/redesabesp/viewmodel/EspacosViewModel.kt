/*
 * Loads lists of Espaco entities from the service into the espacos LiveData, with loading set true
 * from subscription until each request ends and failures copied into errorMessage; each request is
 * kept in the base class's disposables.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.model.entidade.Espaco
import javax.inject.Inject

class EspacosViewModel @Inject constructor() : BaseViewModel() {

    val espacos = MutableLiveData<ArrayList<Espaco>>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()

    /**
     * A refresh always reloads the general list, even if the list on screen came from
     * getEspacosReuniao.
     */
    override fun refreshItens() {
        getEspacos()
    }

    fun getEspacos() {
        disposables.add(service.espacos()
                .androidSubscribe()
                .doOnSubscribe { _ -> loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede({ espacos.value = ArrayList(it) }, { errorMessage.value = it.localizedMessage }))
    }

    /**
     * Writes to the same espacos LiveData as getEspacos, so if both run, the result that arrives
     * last replaces the other.
     */
    fun getEspacosReuniao() {
        disposables.add(service.espacosReuniao().androidSubscribe()
                .doOnSubscribe { _ -> loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede({ espacos.value = ArrayList(it) }, { errorMessage.value = it.message }))
    }
}
