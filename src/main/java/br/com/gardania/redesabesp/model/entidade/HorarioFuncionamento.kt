/*
 * Serializable opening-hours entry for one weekday number, holding that day's Horario slots.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class HorarioFuncionamento(diaDaSemana: Int) : Serializable {

    @SerializedName("dia")
    var diaDaSemana: Int? = diaDaSemana

    /**
     * This property has no SerializedName, so Gson uses its property name, horarios, as the JSON
     * key.
     */
    var horarios: ArrayList<Horario>? = null

}
