/*
 * Room converter that stores HumorEnum as its Int code and turns stored codes back through
 * HumorEnum.valor.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.persistence.room.TypeConverter

import br.com.gardania.redesabesp.common.enumeration.HumorEnum

class HumorTypeConverter{
    @TypeConverter
    fun fromInt(value: Int) : HumorEnum = HumorEnum.valor(value)

    @TypeConverter
    fun fromHumor(humor: HumorEnum) : Int = humor.code
}
