/*
 * Room access to the usuario table, keyed by access token; lookups are observed through LiveData.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import br.com.gardania.redesabesp.model.entidade.Usuario

@Dao
interface UsuarioDao {
    /**
     * Emits null while no row has this token, and emits again whenever the usuario table changes.
     */
    @Query("SELECT * FROM usuario WHERE token = :token")
    fun getUsuario(token: String) : LiveData<Usuario>

    /**
     * REPLACE makes saving a user with an existing token overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsuario(user: Usuario)

    @Update
    fun updateUsuario(user: Usuario)

    @Delete
    fun deleteUsuario(user: Usuario)
}
