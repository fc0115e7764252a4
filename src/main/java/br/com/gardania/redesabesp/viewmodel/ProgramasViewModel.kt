/*
 * Supports the program list screen: getProgramas fetches programs with the flag true, sorts them
 * so the latest dataInicio comes first and publishes them in programas. getProgramaById loads a
 * single program into programa. curtirPrograma sends a like or unlike with no feedback. Both fetch
 * methods share the same loading and errorMessage LiveData, and refreshItens reloads only the
 * list.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.model.remote.consultas.CurtirConsulta

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ProgramasViewModel @Inject constructor() : BaseViewModel() {

    val programa: MutableLiveData<Programa?> = MutableLiveData()

    val programas: MutableLiveData<ArrayList<Programa>> = MutableLiveData()

    var loading = MutableLiveData<Boolean>()

    var errorMessage = MutableLiveData<String>()

    fun getProgramas() {

        disposables.add(
                service.programas(true)

                        .androidSubscribe()

                        .doOnSubscribe { loading.value = true }
                        .doFinally {loading.value = false}


                        .subscribe(
                                { response ->

                                    programas.value = ArrayList(response.body()
                                            ?.sortedByDescending {
                                                // Sorting is descending, so the most recently
                                                // started program is first.
                                                it.dataInicio
                                            })
                                },
                                { errorMessage.value = it.localizedMessage }
                        )
        )
    }

    /**
     * Unlike getProgramas, this publishes the body as is, so an empty body sets programa to null.
     */
    fun getProgramaById(id: Int) {

        disposables.add(
                service.programaById(id)
                        .androidSubscribe()

                        .doOnSubscribe { loading.value = true }
                        .doFinally {loading.value = false}

                        .subscribe(
                                { response ->
                                    response.body()
                                            .let { programa.value = it }
                                },
                                {
                                    errorMessage.value = it.localizedMessage
                                }
                        )
        )
    }

    /**
     * Builds CurtirConsulta from the program id, null, and gostei. Both callbacks are empty, so
     * neither the result nor any error reaches loading or errorMessage.
     */
    fun curtirPrograma(programaId: String, gostei: Boolean) {

        disposables.add(
                service.curtir(CurtirConsulta(programaId, null, gostei))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {},
                                {}
                        )
        )
    }

    /**
     * Only the list is refreshed; a program loaded through getProgramaById is left as it was.
     */
    override fun refreshItens() {
        this.getProgramas()
    }
}
