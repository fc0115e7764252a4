/*
 * Serializable event with a banner Arquivo, a title, a description and a date range; every value
 * comes from the constructor and each is mapped to a Gson key.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class Evento(id: Int?, banner: Arquivo?, titulo: String?, descricao: String?, dataInicio: Date?, dataFim: Date?) : Serializable {

    @SerializedName("banner")
    var banner: Arquivo? = banner

    @SerializedName("id")
    var id: Int? = id

    @SerializedName("titulo")
    var titulo: String? = titulo

    @SerializedName("descricao")
    var descricao: String? = descricao

    /**
     * Both dates are java.util.Date, so Gson converts them with its configured date format.
     */
    @SerializedName("dataInicio")
    var dataInicio: Date? = dataInicio

    @SerializedName("dataFim")
    var dataFim: Date? = dataFim

}
