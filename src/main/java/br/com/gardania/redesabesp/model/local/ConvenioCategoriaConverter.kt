/*
 * Room converter that stores ConvenioCategoriaEnum as its Int code and maps stored codes back
 * through ConvenioCategoriaEnum.valor.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.persistence.room.TypeConverter

import br.com.gardania.redesabesp.common.enumeration.ConvenioCategoriaEnum

class ConvenioCategoriaConverter{
    @TypeConverter
    fun fromInt(value: Int) : ConvenioCategoriaEnum = ConvenioCategoriaEnum.valor(value)

    @TypeConverter
    fun fromConvenioCategoria(convenioCategoria: ConvenioCategoriaEnum) : Int = convenioCategoria.code
}
