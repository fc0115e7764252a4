/*
 * Serializable time slot identified only by a TurnoEnum shift, read from the JSON key turno.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.common.enumeration.TurnoEnum

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Horario : Serializable {

    @SerializedName("turno")
    var turno: TurnoEnum? = null

}
