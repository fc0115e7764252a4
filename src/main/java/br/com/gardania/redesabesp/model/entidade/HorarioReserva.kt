/*
 * Serializable holder of three nullable strings: a time, a status and a reserving user.
 */
package br.com.gardania.redesabesp.model.entidade

import java.io.Serializable

class HorarioReserva(var horario: String?, var status: String?, var usuarioReserva: String?) : Serializable
