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

    override fun equals(other: Any?): Boolean {
        if (other !is Reserva) {
            return false
        }

        val object2 = other as Reserva?

        // Espaco is compared by its id only
        return object2!!.emailResponsavel == this.emailResponsavel
                && object2?.data == this.data
                && object2?.id == this.id
                && object2?.horarios == this.horarios
                && object2?.espaco?.id == this.espaco?.id
    }

}
