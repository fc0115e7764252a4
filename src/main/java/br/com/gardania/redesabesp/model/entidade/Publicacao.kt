/*
 * Serializable Gson model of a post: id, author name and photo, like flag and post type.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Publicacao(
    @field:SerializedName("id")
    var id: Long?,
    @field:SerializedName("autor")
    var autor: String?,
    @field:SerializedName("fotoAutor")
    var fotoAutor: Arquivo?,
    @field:SerializedName("usuarioCurtiu")
    var gostei: Boolean?,
    @field:SerializedName("tipoPublicacao")
    var tipoPublicacao: String?
) : Serializable
