/*
 * Lists categories, each with an integer code from 0 to 16 and an icon, and converts between codes
 * and constants. Through the JsonAdapter annotation, Gson uses the nested Serializer for this
 * type. Its serialize method writes only the code, and its deserialize method reads an int and
 * maps it back through valor. An unlisted number therefore becomes SERVICOS instead of raising an
 * error.
 */
package br.com.gardania.redesabesp.common.enumeration

import br.com.gardania.redesabesp.R

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

@JsonAdapter(ConvenioCategoriaEnum.Serializer::class)
enum class ConvenioCategoriaEnum (var code:Int) {

    ACADEMIA(0),
    BANCO(1),
    BAR(2),
    CAFE(3),
    CINEMA(4),
    EDUCACAO(5),
    ESTACIONAMENTO(6),
    FARMACIA(7),
    HOSPITAL(8),
    HOTEL(9),
    PETSHOP(10),
    POSTO_DE_COMBUSTIVEL(11),
    RESTAURANTE(12),
    SALAO_DE_BELEZA(13),
    SERVICOS(14),
    SUPERMERCADO(15),
    LOJA(16);

    /**
     * The custom getter picks the icon from the constant on every read. The when covers all 17
     * constants, so a new constant must get its own branch here or the code will not compile.
     */
    var drawable:Int = R.drawable.ic_servicos
        get() = when (this) {
            ACADEMIA -> R.drawable.ic_academia
            BANCO -> R.drawable.ic_banco
            BAR -> R.drawable.ic_bar
            CAFE -> R.drawable.ic_cafe
            CINEMA -> R.drawable.ic_cinema
            EDUCACAO -> R.drawable.ic_educacao
            ESTACIONAMENTO -> R.drawable.ic_estacionamento
            FARMACIA -> R.drawable.ic_farmacia
            HOSPITAL -> R.drawable.ic_hospital
            HOTEL -> R.drawable.ic_hotel
            PETSHOP -> R.drawable.ic_petshop
            POSTO_DE_COMBUSTIVEL -> R.drawable.ic_postodegasolina
            RESTAURANTE -> R.drawable.ic_restaurante
            SALAO_DE_BELEZA -> R.drawable.ic_salaodebeleza
            SERVICOS -> R.drawable.ic_servicos
            SUPERMERCADO -> R.drawable.ic_supermercado
            LOJA -> R.drawable.ic_lojas
        }

    companion object {

        /**
         * Maps a code back to its constant; for example, 12 gives RESTAURANTE, while null or any
         * number outside 0..16 gives SERVICOS. These numbers repeat the constructor codes, so the
         * two lists must change together.
         */
        fun valor(code: Int?) = when (code) {
            0 -> ACADEMIA
            1 -> BANCO
            2 -> BAR
            3 -> CAFE
            4 -> CINEMA
            5 -> EDUCACAO
            6 -> ESTACIONAMENTO
            7 -> FARMACIA
            8 -> HOSPITAL
            9 -> HOTEL
            10 -> PETSHOP
            11 -> POSTO_DE_COMBUSTIVEL
            12 -> RESTAURANTE
            13 -> SALAO_DE_BELEZA
            14 -> SERVICOS
            15 -> SUPERMERCADO
            16 -> LOJA
            else -> SERVICOS
        }
    }

    class Serializer: JsonSerializer<ConvenioCategoriaEnum>, JsonDeserializer<ConvenioCategoriaEnum> {

        override fun serialize(src: ConvenioCategoriaEnum?, typeOfSrc: Type?,
                               context: JsonSerializationContext?): JsonElement? {
            return context?.serialize(src?.code)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): ConvenioCategoriaEnum {
            return valor(json?.asInt)
        }
    }
}
