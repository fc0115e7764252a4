/*
 * Signed-in user, read by Gson from the login response and stored by Room as a row of the usuario
 * table, keyed by its access token.
 */
package br.com.gardania.redesabesp.model.entidade

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "usuario")
class Usuario {

    @SerializedName("nome")
    @ColumnInfo(name = "nome")
    var nome: String? = null

    @SerializedName("foto")
    @ColumnInfo(name = "foto")
    var foto: String? = null

    /**
     * Room skips this field, so humor comes only from JSON and is never stored locally.
     */
    @Ignore
    @SerializedName("humor")
    var humor: String? = null

    @SerializedName("token_type")
    @ColumnInfo(name = "tokenType")
    var tokenType: String? = null

    @SerializedName("email")
    @ColumnInfo(name = "email")
    var email: String? = null

    @SerializedName("matricula")
    @ColumnInfo(name = "matricula")
    var matricula: String? = null

    @SerializedName("login")
    @ColumnInfo(name = "login")
    var login: String? = null

    /**
     * With no SerializedName, Gson reads it under the key firebaseToken; Room stores it in column
     * firebase_token.
     */
    @ColumnInfo(name = "firebase_token")
    var firebaseToken: String? = null

    /**
     * Primary key read from access_token and stored in column token; UsuarioDao looks users up by
     * this value.
     */
    @PrimaryKey
    @SerializedName("access_token")
    @ColumnInfo(name = "token")
    var token: String = ""
}
