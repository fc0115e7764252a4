/*
 * Gson request body with department, attachment, description and title; every field is optional
 * and starts as null.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import br.com.gardania.redesabesp.model.entidade.Arquivo

import com.google.gson.annotations.SerializedName

class CanalRhCadastroConsulta {
    /**
     * The JSON key is area, not the property name departamento.
     */
    @SerializedName("area")
    var departamento: String? = null

    @SerializedName("arquivo")
    var arquivo: Arquivo? = null

    @SerializedName("descritivo")
    var descritivo: String? = null

    @SerializedName("titulo")
    var titulo: String? = null
}
