/*
 * Callback for saving a booking from a start and an end time.
 */
package br.com.gardania.redesabesp.view.activity

interface ScheduleActivityDelegate{
    fun saveReserva(inicio: String, fim: String)
}
