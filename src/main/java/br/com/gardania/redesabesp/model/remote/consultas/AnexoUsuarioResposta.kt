/*
 * Gson answer model for an attached file: file data, mimetype and name, plus the question id
 * handed to the base class.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class AnexoUsuarioResposta(
    @SerializedName("arquivo")
    val arquivo: String?,

    @SerializedName("mimetype")
    val mimetype: String?,

    id: Long?,

    @SerializedName("nome")
    val nome: String?
) : BaseUsuarioResposta(id)
