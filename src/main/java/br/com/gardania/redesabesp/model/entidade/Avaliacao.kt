/*
 * Rating payload that pairs a nullable local-convenio id with a nullable score, both mapped by
 * Gson.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Avaliacao(
        @SerializedName("localConvenioId")
        var localConvenioId: Long?,
        @SerializedName("nota")
        var nota: Int?
)
