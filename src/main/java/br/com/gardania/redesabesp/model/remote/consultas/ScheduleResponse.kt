/*
 * Schedule period from the server whose id and start and end strings are fixed after parsing, and
 * reservas starts as an empty list unless the JSON replaces it.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScheduleResponse : Serializable {
    @SerializedName("id")
    var id: Int? = null
        private set
    @SerializedName("inicio")
    var inicio: String? = null
        private set
    @SerializedName("fim")
    var fim: String? = null
        private set
    @SerializedName("reservas")
    var reservas = ArrayList<ScheduleItem>()
}
