/*
 * Gson request body that pairs a login with an integer humor value.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class HumorConsulta(
    @SerializedName("login")
    var login: String,
    @SerializedName("humor")
    var humor: Int
)
