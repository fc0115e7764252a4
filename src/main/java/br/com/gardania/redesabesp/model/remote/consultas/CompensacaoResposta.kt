/*
 * Gson model for a compensation record with a day-off date, a start and end date, and a
 * description.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * There is no no-arg constructor, so any field missing from the JSON is simply null. How the Date
 * fields are parsed depends on the Gson date configuration.
 */
class CompensacaoResposta(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("dataFolga")
        var dataFolga: Date?,
        @SerializedName("dataInicio")
        var dataInicio: Date?,
        @SerializedName("dataFim")
        var dataFim: Date?,
        @SerializedName("descricao")
        var descricao: String?
)
