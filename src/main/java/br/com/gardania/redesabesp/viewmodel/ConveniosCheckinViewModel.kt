/*
 * Sends a check-in and a place rating to the inherited service, running each request on the io
 * scheduler. Results are observed on the Android main thread, so LiveData values are set directly.
 * Both methods share loading and report through sucessoMessage or errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.model.entidade.Avaliacao
import br.com.gardania.redesabesp.model.entidade.Checkin

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ConveniosCheckinViewModel @Inject constructor() : BaseViewModel() {


    override fun refreshItens() {
        TODO("not implemented")
    }

    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var sucessoMessage = MutableLiveData<String>()

    fun fazerCheckin(checkin: Checkin){
        disposables.add(service.fazerCheckin(checkin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // A non-successful response is rethrown so that the error callback shows the
                    // HTTP status message taken from it.
                    if(!it.isSuccessful)throw Error(it.message())
                    sucessoMessage.value = it.body()?.mensagem
                },{
                    errorMessage.value = it.localizedMessage
                }))
    }


    fun avaliarLocal(avaliacao:Avaliacao){
        disposables.add(service.avaliarLocal(avaliacao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // Unlike fazerCheckin, this does not check the response status; the body's
                    // mensagem is posted when a body is present, and null is posted otherwise.
                    sucessoMessage.value = it.body()?.mensagem
                },{
                    errorMessage.value = it.localizedMessage
                }))
    }
}
