/*
 * Loads a page of a publication's comments, downloads one comment's audio file and deletes a
 * comment. Each runs as an RxJava chain on the inherited service, and its subscription is kept in
 * disposables. Each chain turns loading on at subscribe and off in doFinally, then publishes its
 * outcome through one of the LiveData fields. Failures all land in errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.remote.consultas.ComentariosPublicacaoResponse

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.MediaType

class ComentariosPublicacaoViewModel @Inject constructor():BaseViewModel() {
    override fun refreshItens() {}
    /**
     * All three requests share this flag, so when calls overlap, the first one to finish sets it
     * to false while the others are still running.
     */
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var comentarios: MutableLiveData<ComentariosPublicacaoResponse> = MutableLiveData()
    var arquivo: MutableLiveData<ByteArray> = MutableLiveData()
    var mimeType: MutableLiveData<MediaType> = MutableLiveData()
    var sucessoDeletarComentario: MutableLiveData<Boolean> = MutableLiveData()

    fun getComments(idComentarioPai:Long, pageNumber:Int){
        disposables.add(service.getComentariosPublicacao(idComentarioPai, pageNumber)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // Throwing here makes the subscriber route the failure to the error callback
                    // below, so this text is never shown; the user sees the fixed message there
                    // instead.
                    if(!it.isSuccessful){throw Throwable("Não foi possível obter os dados")}
                    comentarios.value = it.body()
                }, {
                    errorMessage.value = "Não foi possível obter os dados."
                })
        )

    }

    fun downloadFile(idComentario:Long){
        disposables.add(service.getAudioComment(idComentario)
                .androidSubscribe()
                .doOnSubscribe {  loading.value = true }
                .doFinally{ loading.value = false }
                .subscribe({
                    // mimeType is set before arquivo, so an observer reacting to the bytes can
                    // already read their type.
                    mimeType.value = it.contentType()
                    arquivo.value = it.bytes()
                },{
                    tratarError(it)
                })
        )
    }

    // Only these exact exception classes count as connection problems
    private fun tratarError(it: Throwable) {
        // A subclass such as ConnectException, which extends SocketException, fails this
        // exact-class test and so shows its own localized message.
        if (it.javaClass == UnknownHostException::class.java || it.javaClass == SocketTimeoutException::class.java ||
                it.javaClass == SocketException::class.java || it.javaClass == IOException::class.java ||
                it.javaClass == java.lang.Exception::class.java) {
            errorMessage.value = "Houve um problema ao consultar o servidor. Verifique sua conexão."
        } else
            errorMessage.value = it.localizedMessage
    }

    fun deleteComment(id:Long){
        disposables.add(service.deleteComment(id)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // As in getComments, this throw lands in the error callback, which reports a
                    // sending failure rather than this text.
                    if(!it.isSuccessful){throw Throwable("Nao foi possível deletar o comentário")}
                    sucessoDeletarComentario.apply {
                        value = true
                    }
                },{
                    errorMessage.value = "Não foi possível enviar os dados."
                })
        )
    }
}
