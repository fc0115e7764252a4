/*
 * Fetches one page of events into eventosResponse and builds Picasso requests for event
 * thumbnails; loading is true from subscription until the request ends, success or failure, and a
 * failure puts the throwable's message into errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.UrlServidor
import br.com.gardania.redesabesp.model.remote.consultas.EventosResponse
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import javax.inject.Inject

class EventosViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var picasso: Picasso

    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var sucessoMessage = MutableLiveData<String>()
    var eventosResponse = MutableLiveData<EventosResponse>()

    override fun refreshItens() {
        // A refresh always requests page 1, whatever page was loaded last.
        getEventos(1)
    }

    fun getEventos(pagina: Int) {
        disposables.add(service.obterEventos(pagina).androidSubscribe()
                .doOnSubscribe { _ -> loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede({ eventosResponse.value = it }, { errorMessage.value = it.message }))
    }

    /**
     * Only builds the request without loading anything: the address goes through UrlServidor.url
     * and the caller picks the target; picasso must already be injected or the lateinit access
     * throws.
     */
    fun getArquivo(idEvento: Int?): RequestCreator =
            picasso.load(UrlServidor.url("http://portal.example/rede/api/v1/arquivo/$idEvento/thumbnail"))

}
