/*
 * Gson answer model that links a question id to the id of the chosen answer.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class QuestaoUsuarioResposta(
    @SerializedName("questaoRespostaId")
    val questaoResposta: Long?,

    id: Long?
) : BaseUsuarioResposta(id)
