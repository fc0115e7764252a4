/*
 * Check-in payload built wholly through its constructor: a name, nullable coordinates, a score and
 * an address, each under its own JSON key.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Checkin(
        @SerializedName("nome")
        var nome: String?,
        @SerializedName("latitude")
        var latitude: Double?,
        @SerializedName("longitude")
        var longitude: Double?,
        @SerializedName("nota")
        var nota: Int?,
        @SerializedName("endereco")
        var endereco: String?
)
