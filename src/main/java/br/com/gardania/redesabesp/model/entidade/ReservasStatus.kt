/*
 * Serializable Gson model of a reservation status; each field stays null when its JSON key is
 * absent.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReservasStatus : Serializable {
   @SerializedName("bloqueado")
   var bloqueado : Boolean? = null
   @SerializedName("qtdMaxReservas")
   var qtdMaxReservas : Int? = null
   @SerializedName("reservas")
   var reservas : ArrayList<Reserva>? = null
}
