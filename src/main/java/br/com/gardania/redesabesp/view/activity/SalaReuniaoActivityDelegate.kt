/*
 * Callbacks the meeting room activity implements to delete, edit or confirm deleting reservations.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.Reserva

interface SalaReuniaoActivityDelegate {
    fun excluirReserva(reserva: Reserva)
    fun editarReserva(reserva: Reserva)
    fun callDialog(reserva: Reserva)
}
