/*
 * Gson model for a top-level comment and the element type of PublicacoesResponse. It has the same
 * keys as ComentarioFilhoResponse, but adds countComentarios and has no podeExcluir.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import br.com.gardania.redesabesp.model.entidade.Arquivo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ComentarioResponse : Serializable {
    @SerializedName("comentarioEventoId")
    var id: Long? = null
    @SerializedName("curtiu")
    var curtiu: Int? = null
    @SerializedName("descricao")
    var descricao: String? = null
    @SerializedName("nomeUsuario")
    var nomeUsuario: String? = null
    @SerializedName("arquivoComentario")
    var arquivo: Arquivo? = null
    /**
     * The number of replies, read from countComentarios; it stays null when the key is absent.
     */
    @SerializedName("countComentarios")
    var quantidadeComentarios: Int? = null
    @SerializedName("fotoUsuario")
    var fotoUsuario: Arquivo? = null

}
