/*
 * Serializable Gson model of a unit, built through its constructor with a nullable id and
 * description.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Unidade(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("descricao")
    var descricao: String?
): Serializable
