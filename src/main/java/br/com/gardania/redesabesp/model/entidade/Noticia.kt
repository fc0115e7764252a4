/*
 * Gson model of a news item: title, body, creation date, link, attachment, image and whether the
 * user liked it.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.util.Date

class Noticia {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("titulo")
    var titulo: String? = null

    /**
     * Body text comes from JSON "descricao".
     */
    @SerializedName("descricao")
    var conteudo: String? = null

    @SerializedName("dataCriacao")
    var data: Date? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("anexo")
    var anexo: Arquivo? = null

    /**
     * Image uses key "arquivo" while the attachment uses "anexo"; swapping them swaps the files.
     */
    @SerializedName("arquivo")
    var imagem: Arquivo? = null

    @SerializedName("usuarioCurtiu")
    var gostei: Boolean? = null

}
