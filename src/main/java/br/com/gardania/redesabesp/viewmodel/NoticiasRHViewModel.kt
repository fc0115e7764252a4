/*
 * Loads news of type TipoNoticia.NOTICIA_RH and sends likes for a news item, publishing results
 * through LiveData. getNoticiasRH, which refreshItens also calls, toggles loading around the
 * request and writes either the sorted list to noticiasRH or the error text to errorMessage.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.enumeration.TipoNoticia
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.remote.consultas.CurtirConsulta
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NoticiasRHViewModel @Inject constructor() : BaseViewModel() {
    val noticia = MutableLiveData<Noticia>()
    val noticiasRH = MutableLiveData<ArrayList<Noticia>>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()

    fun getNoticiasRH() {
        disposables.add(service.noticias(TipoNoticia.NOTICIA_RH.code, true)
            .androidSubscribe()
            .doOnSubscribe { loading.value = true }
            .doFinally { loading.value = false }        .subscribe( {
                // Items are ordered by descending data, so the item with the greatest data value
                // comes first.
                noticiasRH.value = ArrayList( it.body()?.sortedByDescending { it.data })
            }, { error ->
                errorMessage.value = error.localizedMessage
            })
        )
    }

    /**
     * Neither the success nor the failure of this request updates any LiveData field.
     */
    fun curtirNoticia(noticiaId: String, gostei: Boolean) {
        disposables.add(service.curtir(CurtirConsulta(null, noticiaId, gostei))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { }, { error -> })
        )
    }

    override fun refreshItens() = getNoticiasRH()
}
