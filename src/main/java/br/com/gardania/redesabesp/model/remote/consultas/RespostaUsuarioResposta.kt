/*
 * Adds a nullable resposta field to the base response and passes id through to it.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class RespostaUsuarioResposta(@SerializedName("resposta") val resposta: String?, id: Long?) : BaseUsuarioResposta(id)
