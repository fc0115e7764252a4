/*
 * Keeps a comment screen's state in LiveData fields and runs the service calls for comments:
 * listing an event's posts by approval status, downloading a comment's file, liking, deleting and
 * posting with a multipart file. Each call is added to disposables and goes through
 * androidSubscribe. Every call except the like sets loading on subscribe and clears it in
 * doFinally, whatever the outcome. Results land in the fields and failures in errorMessage, so the
 * screen works by observing them.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.UrlServidor
import br.com.gardania.redesabesp.model.entidade.CurtirComentario
import br.com.gardania.redesabesp.model.remote.consultas.PublicacoesResponse

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ComentarioViewModel @Inject constructor() : BaseViewModel() {

    /**
     * This is set by injection after construction, so getArquivo throws if it is called before
     * injection.
     */
    @Inject
    lateinit var picasso: Picasso

    // 0 no file, 1 image, 2 video, 3 audio
    var tipoArquivo: MutableLiveData<Int> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var publicationsResponse: MutableLiveData<PublicacoesResponse> = MutableLiveData()
    var arquivo: MutableLiveData<ByteArray?> = MutableLiveData()
    var mimeType: MutableLiveData<MediaType> = MutableLiveData()
    var idComentarioCriado: MutableLiveData<Long?> = MutableLiveData()
    var sucessoEnvioComentario: MutableLiveData<Boolean> = MutableLiveData()

    override fun refreshItens() {}

    /**
     * Builds a Picasso request for the thumbnail of file idArquivo through UrlServidor.url.
     * Nothing is fetched until the caller loads it into a target.
     */
    fun getArquivo(idArquivo: Int?): RequestCreator =
            picasso.load(UrlServidor.url("http://app.example/api/v1/arquivo/$idArquivo/thumbnail"))

    fun getApprovedPublications(idEvento: Long, pagina: Int) {
        getPublicacoes(idEvento, pagina, STATUS_APROVADA)
    }

    fun getOpenPublications(idEvento: Long, pagina: Int) {
        getPublicacoes(idEvento, pagina, STATUS_EM_APROVACAO)
    }

    /**
     * Both listings share this method. The status picks approved posts or posts still waiting, and
     * a failure hands only the throwable's message to errorMessage.
     */
    private fun getPublicacoes(idEvento: Long, pagina: Int, status: Int) {
        disposables.add(service.getPublicacoes(idEvento, pagina, status)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribeRede({ publicationsResponse.value = it }, { errorMessage.value = it.message }))
    }

    fun downloadFile(idEvento: Long, idComentario: Long) {
        disposables.add(service.downloadArquivoComentario(idEvento, idComentario)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // The content type is set before the bytes, so an observer of arquivo already
                    // finds mimeType filled in. bytes reads the whole body into memory.
                    mimeType.value = it.contentType()
                    arquivo.value = it.bytes()
                }, {
                    tratarError(it)
                })
        )
    }

    /**
     * This call raises no loading flag and ignores both success and error, so the screen gets no
     * feedback either way.
     */
    fun curtirComentario(idEvento: Long, curtirComentario: CurtirComentario) {
        disposables.add(service.curtirComentario(idEvento, curtirComentario)
                .androidSubscribe()
                .subscribe({ }, { })
        )
    }

    fun deletarComentario(idEvento: Long, idComentario: Long) {
        disposables.add(service.deletarComentario(idEvento, idComentario)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    // A reply with a non-2xx status still arrives as a success, so it is checked
                    // here. A successful delete sets no field.
                    if (!it.isSuccessful) {
                        errorMessage.value = "Não foi possível enviar os dados."
                    }
                }, {
                    errorMessage.value = "Não foi possível enviar os dados."
                })
        )
    }

    fun comentarComArquivo(idEvento: Long, data: MultipartBody.Part, name: RequestBody, mimeType: RequestBody, comentario: RequestBody) {
        disposables.add(service.comentarComArquivo(idEvento, data, name, mimeType, comentario)
                .androidSubscribe()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        idComentarioCriado.value = response.body()?.id
                        // This is set after the id, so an observer of the success flag already
                        // reads idComentarioCriado. The id is null when the body is null.
                        sucessoEnvioComentario.value = true
                    } else {
                        errorMessage.value = "Não foi possível enviar os dados."
                    }
                }, {
                    errorMessage.value = "Não foi possível enviar os dados."
                })
        )
    }

    /**
     * An IOException gets the connection hint. Any other error shows its own localized message.
     */
    private fun tratarError(it: Throwable) {
        if (it is IOException) {
            errorMessage.value = "Houve um problema ao consultar o servidor. Verifique sua conexão."
        } else
            errorMessage.value = it.localizedMessage
    }

    companion object {
        // Values of the status query of getPublicacoes: posts still waiting for approval, and
        // approved posts.
        const val STATUS_EM_APROVACAO = 0
        const val STATUS_APROVADA = 1
    }
}
