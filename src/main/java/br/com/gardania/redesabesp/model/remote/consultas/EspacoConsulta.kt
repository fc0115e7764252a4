/*
 * Gson model that identifies an item by its numeric id.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EspacoConsulta : Serializable {
    @SerializedName("id")
    var id: Int? = null

    /**
     * Equality compares only id, so two instances whose ids are both null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EspacoConsulta) return false

        return other.id == this.id
    }
}
