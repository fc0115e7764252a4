/*
 * Gson request body that selects an item by year, month and type.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class HoleriteConsulta {
    /**
     * Year and month are sent as strings.
     */
    @SerializedName("ano")
    var ano: String? = null
    @SerializedName("mes")
    var mes: String? = null
    @SerializedName("tipo")
    var tipo: String? = null
}
