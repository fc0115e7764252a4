/*
 * Gson-mapped banner holding an Arquivo image, a link, a title, a Situacao and the dates of its
 * display window.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Banner {

    @SerializedName("arquivo")
    var arquivo: Arquivo? = null

    /**
     * Both dates are kept as raw strings, so Gson copies the JSON text without parsing it.
     */
    @SerializedName("dataFinal")
    var dataFinal: String? = null

    @SerializedName("dataInicial")
    var dataInicial: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("situacao")
    var situacao: Situacao? = null

    @SerializedName("titulo")
    var titulo: String? = null

}
