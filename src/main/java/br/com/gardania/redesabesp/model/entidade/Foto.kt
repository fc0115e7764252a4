/*
 * Photo payload whose base64 property reads and writes the JSON key conteudo.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Foto {

    @SerializedName("conteudo")
    var base64: String? = null

    @SerializedName("mimetype")
    var mimetype: String? = null

}
