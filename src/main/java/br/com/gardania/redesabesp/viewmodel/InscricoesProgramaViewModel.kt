/*
 * Loads the enrollments of one program, chosen by setting id, and publishes them through
 * inscricoes, while loading and errorMessage report progress and failures.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.InscricaoPrograma

import java.util.ArrayList

import javax.inject.Inject

import org.json.JSONObject

class InscricoesProgramaViewModel @Inject constructor() : BaseViewModel() {

    var inscricoes = MutableLiveData<ArrayList<InscricaoPrograma>>()

    var loading = MutableLiveData<Boolean>()

    var errorMessage = MutableLiveData<String>()

    /**
     * Stays -1 until a caller sets it; any negative value makes getInscricoes post an error
     * instead of calling the service.
     */
    var id = -1

    override fun refreshItens() {
        getInscricoes()
    }

    fun getInscricoes() {
        if (id < 0) {
            errorMessage.value = "Programa não encontrado"
            return
        }
        loading.value = true
        service.inscricoes(id)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    if (it.isSuccessful) {
                        inscricoes.value = ArrayList(it.body())
                    } else{
                        // A non-successful response has its error body parsed as JSON and its
                        // error_description shown; a failed call shows the exception's localized
                        // message instead.
                        val jsonObject = JSONObject(it.errorBody()?.string())
                        errorMessage.value = jsonObject.get("error_description").toString()
                    }

                }, { errorMessage.value = it.localizedMessage })
                .also { disposables.add(it) }

    }
}
