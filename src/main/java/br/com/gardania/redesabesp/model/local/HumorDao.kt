/*
 * Room access to the humor table: reads are observed through LiveData, and writes are direct
 * calls.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import br.com.gardania.redesabesp.model.entidade.Humor

@Dao
interface HumorDao{
    /**
     * With no ordering, this yields whichever row comes first when several exist, and null when
     * the table is empty.
     */
    @Query("SELECT * FROM humor LIMIT 1")
    fun getHumor() : LiveData<Humor>

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict=OnConflictStrategy.REPLACE)
    fun insertHumor(humor: Humor)

    @Update
    fun updateHumor(humor: Humor)

    @Delete
    fun deleteHumor(humor: Humor)
}
