/*
 * Gson model of a notification with id, category and content; the date stays a raw string, not a
 * Date.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Notificacao {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("data")
    var data: String? = null

    @SerializedName("categoria")
    var categoria: String? = null

    @SerializedName("conteudo")
    var conteudo: String? = null

}
