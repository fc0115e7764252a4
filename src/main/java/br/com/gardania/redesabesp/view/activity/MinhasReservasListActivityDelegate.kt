/*
 * Callbacks from the reservation list and the dialog to the activity.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Reserva

interface MinhasReservasListActivityDelegate {
    fun excluirReserva(reserva: Reserva)
    fun editarReserva(reserva: Reserva)
    fun callDialog(reserva: Reserva )
}
