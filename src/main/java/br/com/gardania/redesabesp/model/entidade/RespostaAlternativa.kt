/*
 * Gson model of an answer alternative; id and descricao stay null when absent from JSON.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class RespostaAlternativa {
    @SerializedName("id")
    var id : Long? = null
    @SerializedName("descricao")
    var descricao : String? = null
}
