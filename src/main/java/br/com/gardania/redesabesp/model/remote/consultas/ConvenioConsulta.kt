/*
 * Gson request body with coordinates and an optional category id.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class ConvenioConsulta(
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?
) {

    @SerializedName("categoria")
    var idCategoria: Int?= null

    /**
     * ConvenioConsulta(-23.5, -46.6, 3) sends categoria 3. The two-argument constructor leaves
     * categoria null.
     */
    constructor(latitude: Double?, longitude:Double?, idCategoria:Int): this(latitude, longitude){
        this.idCategoria= idCategoria
    }
}
