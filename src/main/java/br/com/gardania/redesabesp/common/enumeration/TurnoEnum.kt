/*
 * Codes three constants as 0, 1 and 2. Through the nested Serializer, Gson exchanges them as those
 * ints, and deserialize sends the int through valor.
 */
package br.com.gardania.redesabesp.common.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

@JsonAdapter(TurnoEnum.Serializer::class)
enum class TurnoEnum (var id:Int) {

    MATUTINO(0),
    VESPERTINO(1),
    NOTURNO(2);

    companion object {

        /**
         * Null or any code other than 0, 1 or 2 (for example 7) yields MATUTINO, the same constant
         * as code 0, so such input cannot be told apart after reading.
         */
        fun valor(code: Int?) = when (code) {
            0 -> MATUTINO
            1 -> VESPERTINO
            2 -> NOTURNO
            else -> MATUTINO
        }
    }

    class Serializer: JsonSerializer<TurnoEnum>, JsonDeserializer<TurnoEnum> {

        override fun serialize(src: TurnoEnum?, typeOfSrc: Type?,
                               context: JsonSerializationContext?): JsonElement? {
            return context?.serialize(src?.id)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): TurnoEnum {
            return valor(json?.asInt)
        }
    }
}
