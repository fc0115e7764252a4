/*
 * Sends a comment, with an optional file part, and reports the outcome through LiveData. The
 * loading flag turns true on subscribe and false in doFinally, so it clears after either success
 * or failure. The subscription stays in the shared disposables until the view model is cleared.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResposta
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AudioTextCommentViewModel @Inject constructor() : BaseViewModel() {

    var sucessoComentar: MutableLiveData<Boolean> = MutableLiveData()
    var loadingEnvioComentario: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var teste : MutableLiveData<ComentarioResposta> = MutableLiveData()

    fun comentarComArquivo(idEvento : Long, data : MultipartBody.Part?, name : RequestBody?, mimeType : RequestBody?, comentario : RequestBody?){

        disposables.add(service.comentarPublicacao(idEvento,data,name, mimeType,comentario).androidSubscribe().doOnSubscribe {
            loadingEnvioComentario.value = true
        }.doFinally {
            loadingEnvioComentario.value = false
        }.subscribe( { response ->
           if(response.isSuccessful) {
               sucessoComentar.value = true
           }else {
               errorMessage.value = "Não foi possível enviar os dados."
           }
        },{
            errorMessage.value = "Não foi possível enviar os dados."
        }))

    }

    override fun refreshItens() {

    }

}
