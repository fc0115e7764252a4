/*
 * Exposes LiveData state for an event's publications and builds Picasso thumbnail requests from an
 * event id.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.util.UrlServidor
import br.com.gardania.redesabesp.model.remote.consultas.EventosResponse

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import javax.inject.Inject

class PublicacoesEventoViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var picasso: Picasso

    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var sucessoMessage: MutableLiveData<String> = MutableLiveData()
    var eventosResponse: MutableLiveData<EventosResponse> = MutableLiveData()

    override fun refreshItens() {
        TODO("not implemented")
    }

    /**
     * Returns an unstarted request. picasso must already be injected, and a null id appears as the
     * text null in the path.
     */
    fun getArquivo(idEvento: Int?): RequestCreator {

        return picasso.load(UrlServidor.url("http://app.example/api/v1/arquivo/$idEvento/thumbnail"))

    }

}
