/*
 * Serializable comment payload carrying an optional attachment with its MIME type and file name.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Comentario : Serializable {

    /**
     * arquivo is written under the JSON key data and nome under name; Gson writes a ByteArray as a
     * JSON array of numbers.
     */
    @SerializedName("data")
    var arquivo: ByteArray? = null

    @SerializedName("comentario")
    var comentario: String? = null

    @SerializedName("mimeType")
    var mimeType: String? = null

    @SerializedName("name")
    var nome: String? = null

}
