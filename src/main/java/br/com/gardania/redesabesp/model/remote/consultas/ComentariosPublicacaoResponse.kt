/*
 * One page of reply comments, together with the paging data needed to request further pages.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ComentariosPublicacaoResponse : Serializable {
    @SerializedName("totalPages")
    var paginas: Int? = null

    /**
     * Index of the current page, from the key number.
     */
    @SerializedName("number")
    var numeroPagina: Int? = null

    @SerializedName("totalElements")
    var totalElements: Int? = null

    /**
     * Replies on this page; null, not empty, when elements is missing.
     */
    @SerializedName("elements")
    var elementos: ArrayList<ComentarioFilhoResponse>? = null
}
