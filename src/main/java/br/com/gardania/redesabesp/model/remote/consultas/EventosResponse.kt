/*
 * Gson model for one page of Evento items together with the total page count.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import br.com.gardania.redesabesp.model.entidade.Evento

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class EventosResponse : Serializable {
    @SerializedName("totalPages")
    var paginas: Int? = null

    /**
     * Events on this page; null when elements is missing.
     */
    @SerializedName("elements")
    var elementos: ArrayList<Evento>? = null
}
