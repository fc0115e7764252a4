/*
 * Gson-mapped, Serializable file record: each property is filled from the JSON key named in its
 * annotation, and any key missing from the payload leaves that property null.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Arquivo : Serializable {

    @SerializedName("conteudo")
    var conteudo: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("mimetype")
    var mimetype: String? = null

    @SerializedName("nome")
    var nome: String? = null

    @SerializedName("versao")
    var versao: Int? = null
}
