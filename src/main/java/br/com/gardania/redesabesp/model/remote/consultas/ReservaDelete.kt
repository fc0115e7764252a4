/*
 * Carries only the responsible person's email as the JSON field emailResponsavel, and two
 * instances are equal exactly when their emails match.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReservaDelete(@SerializedName("emailResponsavel") val emailResponsavel: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other !is ReservaDelete) {
            return false
        }

        return other.emailResponsavel == emailResponsavel
    }
}
