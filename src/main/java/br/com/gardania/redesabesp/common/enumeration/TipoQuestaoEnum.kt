/*
 * Identifies seven kinds by a Long id from 1 to 7. Through the nested Serializer named by
 * JsonAdapter, Gson writes and reads that id in place of the constant name.
 */
package br.com.gardania.redesabesp.common.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

@JsonAdapter(TipoQuestaoEnum.Serializer::class)
enum class TipoQuestaoEnum (var id:Long) {

    COMBO(1L),
    TEXTO(2L),
    ANEXO(3L),
    TEXTO_LONGO(4L),
    SELECAO_MULTIPLA(5L),
    DATA(6L),
    HORA(7L);

    companion object {

        /**
         * Maps an id back to its constant; for example, 5L gives SELECAO_MULTIPLA, while null or
         * any id outside 1..7 gives TEXTO. These branches must stay in step with the ids passed to
         * the constructors.
         */
        fun valor(code: Long?) = when (code) {
            1L -> COMBO
            2L -> TEXTO
            3L -> ANEXO
            4L -> TEXTO_LONGO
            5L -> SELECAO_MULTIPLA
            6L -> DATA
            7L -> HORA
            else -> TEXTO
        }
    }

    class Serializer: JsonSerializer<TipoQuestaoEnum>, JsonDeserializer<TipoQuestaoEnum> {

        override fun serialize(src: TipoQuestaoEnum?, typeOfSrc: Type?,
                               context: JsonSerializationContext?): JsonElement? {
            return context?.serialize(src?.id)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): TipoQuestaoEnum {
            return valor(json?.asLong)
        }
    }
}
