/*
 * Loads the current user's programs from the remote service for a list screen and sends likes.
 * fetchProgramasByUser, which refreshItens also runs, marks each returned program as subscribed
 * and sorts them newest dataInicio first. It publishes the result as a new list in
 * programasByUser, with loading true during the call and failures in errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.model.remote.consultas.CurtirConsulta

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MeusProgramasViewModel @Inject constructor(): BaseViewModel() {

    private val programa = MutableLiveData<Programa>()
    val programasByUser = MutableLiveData<ArrayList<Programa>>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()

    fun getPrograma() = programa

    override fun refreshItens() {
        fetchProgramasByUser()
    }

    fun fetchProgramasByUser(){
        disposables.add(
                service.programasByUser(true).androidSubscribe()
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false }
                    .subscribe({
                        // Every program in this list belongs to the user, so inscrito is forced to
                        // true before publishing.
                        it.body()?.forEach { p -> p.inscrito = true }
                        // A null body publishes an empty list rather than null, so observers
                        // always receive a list on success.
                        programasByUser.value = ArrayList(it.body()?.sortedByDescending { p -> p.dataInicio } ?: emptyList())
                    }, {
                        errorMessage.value = it.localizedMessage
                    })
        )
    }

    /**
     * Both the response and any error are ignored, and no LiveData changes, so the screen gets no
     * feedback from a like.
     */
    fun curtirPrograma(programaId: String, gostei: Boolean){
        disposables.add(service.curtir(CurtirConsulta(programaId,null,gostei))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            },{

            }))
    }
}
