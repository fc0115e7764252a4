/*
 * Gson body that registers a code for a platform.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

/**
 * The token is serialized under the key codigo.
 */
class RegistroConsulta(
    @SerializedName("codigo")
    var token: String,
    @SerializedName("plataforma")
    var plataforma: String
)
