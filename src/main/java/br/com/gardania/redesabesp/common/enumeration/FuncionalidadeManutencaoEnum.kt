/*
 * Numbers its constants from 1 to 11. The nested Serializer, named in the JsonAdapter annotation,
 * has Gson write each constant as its code and read it back through valor.
 */
package br.com.gardania.redesabesp.common.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

@JsonAdapter(FuncionalidadeManutencaoEnum.Serializer::class)
enum class FuncionalidadeManutencaoEnum (val code:Int) {

    BANNERS(1),
    PROGRAMAS(2),
    ISSO_E_COM_VOCE(3),
    NOTICIAS(4),
    CANAL_RH(5),
    HOLERITE(6),
    COWORKING(7),
    COMPENSACAO(8),
    CONVENIOS(9),
    EVENTOS(10),
    SALA_REUNIAO(11);

    companion object {

        /**
         * Searches values() in order for a matching code. There is no fallback, so null or an
         * unknown code such as 0 throws NoSuchElementException, and that exception propagates out
         * of deserialize.
         */
        fun valor(code: Int?) = FuncionalidadeManutencaoEnum.values().first { it.code == code }
    }

    class Serializer: JsonSerializer<FuncionalidadeManutencaoEnum>, JsonDeserializer<FuncionalidadeManutencaoEnum> {

        override fun serialize(src: FuncionalidadeManutencaoEnum?, typeOfSrc: Type?,
                               context: JsonSerializationContext?): JsonElement? {
            return context?.serialize(src?.code)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): FuncionalidadeManutencaoEnum {
            return valor(json?.asInt)
        }
    }
}
