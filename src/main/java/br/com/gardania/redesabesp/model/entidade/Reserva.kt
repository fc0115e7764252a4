/*
 * Serializable Gson model of a space reservation: responsible email, space, date and time slots,
 * with value-based equality.
 */
package br.com.gardania.redesabesp.model.entidade

import android.arch.persistence.room.TypeConverters

import br.com.gardania.redesabesp.model.local.TurnoConverter

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class Reserva : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("emailResponsavel")
    var emailResponsavel: String? = null

    @SerializedName("espaco")
    var espaco: Espaco? = null

    @SerializedName("data")
    var data: Date? = null

    @SerializedName("horarios")
    @TypeConverters(TurnoConverter::class)
    var horarios: ArrayList<Turno>? = null

    /**
     * Equal when email, date, id and slot list match by value and both spaces have the same id;
     * two null spaces count as equal, as do a null space and a space whose id is null.
     */
    override fun equals(other: Any?): Boolean {
        // Null and any non-Reserva object are unequal.
        if (other !is Reserva) {
            return false
        }

        // Espaco is compared by its id only
        return other.emailResponsavel == this.emailResponsavel
                && other.data == this.data
                && other.id == this.id
                && other.horarios == this.horarios
                && other.espaco?.id == this.espaco?.id
    }

}
