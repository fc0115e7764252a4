/*
 * Room converter that maps TurnoEnum to its Int id and turns stored ids back through
 * TurnoEnum.valor.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.persistence.room.TypeConverter

import br.com.gardania.redesabesp.common.enumeration.TurnoEnum

class TurnoConverter {
    @TypeConverter
    fun fromInt(value: Int) : TurnoEnum = TurnoEnum.valor(value)

    @TypeConverter
    fun fromTurno(turnoEnum: TurnoEnum) : Int = turnoEnum.id
}
