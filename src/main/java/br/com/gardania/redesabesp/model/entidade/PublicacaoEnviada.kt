/*
 * Serializable post summary holding an id, an author and a post type, all nullable.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PublicacaoEnviada(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("autor")
    var autor: String?,
    @SerializedName("tipoPublicacao")
    var tipoPublicacao: String?
) : Serializable
