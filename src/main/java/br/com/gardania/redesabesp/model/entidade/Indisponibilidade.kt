/*
 * Serializable Gson model of an unavailability: a reason text and a date, both nullable.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class Indisponibilidade() : Serializable {

    @SerializedName("motivo")
    var motivo: String? = null

    @SerializedName("data")
    var data: Date? = null
}
