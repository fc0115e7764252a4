/*
 * Holds one reservation exchanged with the server through Gson, with JSON names set by
 * @SerializedName, a Room TypeConverter on the turn list and a nested adapter that writes the date
 * as year-month-day text. Equality compares email, date, id and turn list directly, but compares
 * the space only by its id.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import android.arch.persistence.room.TypeConverters
import br.com.gardania.redesabesp.model.entidade.Turno
import br.com.gardania.redesabesp.model.local.TurnoConverter
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ReservaConsulta : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("emailResponsavel")
    var emailResponsavel: String? = null

    @SerializedName("espaco")
    var espaco: EspacoConsulta? = null

    @SerializedName("horarios")
    @TypeConverters(TurnoConverter::class)
    var horarios: ArrayList<Turno>? = null

    @JsonAdapter(YyyyMmDdDateTypeAdapter::class)
    @SerializedName("data")
    var data: Date? = null

    /**
     * Two reservations with different EspacoConsulta objects still count as equal when both spaces
     * share the same id, or when both spaces are null.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ReservaConsulta) {
            return false
        }

        return other.emailResponsavel == emailResponsavel &&
                other.data == data &&
                other.id == id &&
                other.horarios == horarios &&
                other.espaco?.id == espaco?.id
    }

    inner class YyyyMmDdDateTypeAdapter private constructor() : TypeAdapter<Date>() {
        override fun write(out: JsonWriter?, value: Date?) {
            // Output is a four-digit year, two-digit month and two-digit day joined by hyphens,
            // with no time part.
            out?.value(dateFormat.format(value))
        }

        override fun read(`in`: JsonReader?): Date {
            throw UnsupportedOperationException("Deu ruim")
        }

        /**
         * A new SimpleDateFormat is built on every access, so no formatter instance is shared
         * between calls.
         */
        protected val dateFormat: DateFormat
            get() = SimpleDateFormat("yyyy-MM-dd")
    }
}
