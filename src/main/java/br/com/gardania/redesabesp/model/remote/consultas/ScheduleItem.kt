/*
 * Read-only schedule entry filled by Gson, which sets id, nome, inicio, fim and status by
 * reflection, while the private setters block writes from Kotlin code.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScheduleItem : Serializable {
    @SerializedName("id")
    var id: Int? = null
        private set
    @SerializedName("nome")
    var nome: String? = null
        private set
    @SerializedName("inicio")
    var inicio: String? = null
        private set
    @SerializedName("fim")
    var fim: String? = null
        private set
    @SerializedName("status")
    var status: String? = null
        private set
}
