/*
 * Meeting-room reservation mapped by Gson, holding an id and start and end times kept as unparsed
 * strings.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReservaReuniaoConsulta : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("inicio")
    var inicio: String? = null

    @SerializedName("fim")
    var fim: String? = null
}
