/*
 * Fetches the dates for a year given as a string and exposes them with loading and error state as
 * LiveData. Loading is raised on subscribe and lowered in doFinally after either outcome.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.model.remote.consultas.CompensacaoResposta
import javax.inject.Inject

class CalendarioCompensacaoViewModel @Inject constructor() : BaseViewModel() {

    var sucesso: MutableLiveData<String> = MutableLiveData()
    var errorMsg: MutableLiveData<String> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var datas: MutableLiveData<List<CompensacaoResposta>> = MutableLiveData()

    fun getDatasCompensacao(ano: String) {

        disposables.add(
            service.obterDatasCompensacao(ano)
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribeRede({
                    // The whole list replaces the previous value; nothing is merged with earlier
                    // years.
                    datas.value = it
                }, {
                    // localizedMessage can be null, so observers of errorMsg may receive null.
                    errorMsg.value = it.localizedMessage
                })
        )
    }

    override fun refreshItens() {

    }
}
