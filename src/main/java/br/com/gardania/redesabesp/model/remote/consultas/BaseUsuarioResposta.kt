/*
 * Shared base for user answers; the id is serialized under the key questaoId.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

open class BaseUsuarioResposta(
    @SerializedName("questaoId")
    val id: Long?
)
