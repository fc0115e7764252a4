/*
 * Serves the service list screen with a lazily built stream of programs that fetches again
 * whenever refreshItens pushes into updateSubj. It also hides service types that are listed as
 * under maintenance. The maintenance list lives in funcionalidadesManutencao and is matched by
 * functionality id.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.enumeration.FuncionalidadeManutencaoEnum
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.enumeration.TipoServicosEnum
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Programa
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.Response

class ServicosViewModel @Inject constructor() : BaseViewModel() {

    internal val updateSubj = PublishSubject.create<Any>()

    /**
     * Built once, on first access. After the request completes or fails, the stream subscribes to
     * service.programas again only when updateSubj next emits.
     */
    val programas: Observable<Response<List<Programa>>> by lazy {
        service.programas(false).androidSubscribe()
                .repeatWhen { it.flatMap { updateSubj } }
                .retryWhen { it.flatMap { updateSubj } }
    }

    override fun refreshItens() {
        updateSubj.onNext("")
    }

    /**
     * While its value is null, no type counts as under maintenance and getServicos returns all of
     * them.
     */
    var funcionalidadesManutencao : MutableLiveData<ArrayList<Manutencao>> = MutableLiveData()

    fun getServicos(): Array<TipoServicosEnum> =
            TipoServicosEnum.values().filter { !checkManutencaoItemServico(it) }.toTypedArray()

    fun checkManutencaoItemServico(item: TipoServicosEnum): Boolean =
            funcionalidadesManutencao.value?.find {
                // Adding a TipoServicosEnum constant needs a branch here, because this when is
                // used as a value and has no else.
                it.funcionalidade?.id == when (item) {
                    TipoServicosEnum.COMPENSACAO -> FuncionalidadeManutencaoEnum.COMPENSACAO
                    TipoServicosEnum.HOLERITE -> FuncionalidadeManutencaoEnum.HOLERITE
                    TipoServicosEnum.EVENTOS -> FuncionalidadeManutencaoEnum.EVENTOS
                    TipoServicosEnum.COWORKING -> FuncionalidadeManutencaoEnum.COWORKING
                    TipoServicosEnum.SALA_REUNIAO -> FuncionalidadeManutencaoEnum.SALA_REUNIAO
                    TipoServicosEnum.CONVENIOS -> FuncionalidadeManutencaoEnum.CONVENIOS
                    TipoServicosEnum.CANAL_RH -> FuncionalidadeManutencaoEnum.CANAL_RH
                }
            } != null

    /**
     * True only when an entry carries the PROGRAMAS id.
     */
    fun checkManutencao(): Boolean =
            funcionalidadesManutencao.value?.find {
                it.funcionalidade?.id == FuncionalidadeManutencaoEnum.PROGRAMAS
            } != null
}
