/*
 * Gson model of a status with an id and name, both nullable.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Situacao {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("nome")
    var nome: String? = null
}
