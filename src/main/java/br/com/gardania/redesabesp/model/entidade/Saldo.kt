/*
 * Gson model holding one integer balance, which stays 0 when absent.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Saldo {
    @SerializedName("saldo")
    var saldo : Int = 0

}
