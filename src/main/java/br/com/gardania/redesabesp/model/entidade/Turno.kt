/*
 * Serializable Gson model of a shift: a TurnoEnum plus start and end times kept as strings,
 * compared by value.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.common.enumeration.TurnoEnum

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Turno: Serializable {

    @SerializedName("turno")
    var turno: TurnoEnum? = null
    @SerializedName("inicio")
    var inicio: String? = null
    @SerializedName("fim")
    var fim: String? = null

    /**
     * Equal only when the other object is a Turno whose turno, inicio and fim all match; two nulls
     * count as a match.
     */
    override fun equals(other: Any?) : Boolean {
        if(other !is Turno) { return false}
        if(other.turno == this.turno && other.inicio == this.inicio && other.fim == this.fim){
            return true
        }else{
            return false
        }
    }
}
