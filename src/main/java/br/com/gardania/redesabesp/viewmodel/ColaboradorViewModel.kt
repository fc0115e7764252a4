/*
 * Builds lazy streams of banners, programs, news and HR news from service, and each one runs again
 * after refreshItens() pushes a value into updateSubj, whether its last run completed or failed.
 * funcionalidadesManutencao holds maintenance entries. checkManutencao maps a section to its
 * maintenance constant and searches that list for it, and convertEnums maps in the other
 * direction. Until the list has a value, checkManutencao reports no maintenance.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import br.com.gardania.redesabesp.common.enumeration.ColaboradorEnum
import br.com.gardania.redesabesp.common.enumeration.FuncionalidadeManutencaoEnum
import br.com.gardania.redesabesp.common.enumeration.TipoNoticia
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Banner
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.entidade.Programa
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import retrofit2.Response

class ColaboradorViewModel @Inject constructor() :
    BaseViewModel() {

    /**
     * A PublishSubject buffers nothing, so a refresh emitted before a stream has completed or
     * failed, and thus before its handler subscribes here, does not re-run that stream.
     */
    internal val updateSubj: PublishSubject<Any> = PublishSubject.create()
    var funcionalidadesManutencao: MutableLiveData<ArrayList<Manutencao>> = MutableLiveData()

    /**
     * Uses the device's default time zone and a pattern with no zone or fraction field, so the
     * result is epoch millis for that local time, and input that cannot be parsed makes parse
     * throw.
     */
    fun convertDateToMillis(date: String): Long {
        val s = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = s.parse(date)
        return date.time
    }

    // Each stream repeats or retries once refreshItens() emits on updateSubj
    val banners: Observable<Response<List<Banner>>>? by lazy {
        service.banners()
            .androidSubscribe()
            .repeatWhen { it.flatMap { updateSubj } }
            .retryWhen { it.flatMap { updateSubj } }
    }

    val programas: Observable<Response<List<Programa>>> by lazy {
        service.programas(false)
            .androidSubscribe()
            .repeatWhen { it.flatMap { updateSubj } }
            .retryWhen { it.flatMap { updateSubj } }
    }

    val programasByUser: Observable<Response<List<Programa>>> by lazy(ProgramasByUserInitializer(this))

    val noticias: Observable<Response<List<Noticia>>> by lazy {
        service.noticias(TipoNoticia.NOTICIA.code, false)
            .androidSubscribe()
            .repeatWhen { it.flatMap { updateSubj } }
            .retryWhen { it.flatMap { updateSubj } }
    }

    val noticiasRH: Observable<Response<List<Noticia>>> by lazy {
        service.noticias(TipoNoticia.NOTICIA_RH.code, false)
            .androidSubscribe()
            .repeatWhen { it.flatMap { updateSubj } }
            .retryWhen { it.flatMap { updateSubj } }
    }

    override fun refreshItens() {
        // Any value works, because the repeat and retry handlers use only the fact of an emission.
        updateSubj.onNext("")
    }

    /**
     * Returns null for a null item or for any maintenance constant outside the four mapped ones.
     */
    fun convertEnums(item: FuncionalidadeManutencaoEnum?): ColaboradorEnum? {
        item?.let {
            return when (it) {
                FuncionalidadeManutencaoEnum.BANNERS -> ColaboradorEnum.BANNER
                FuncionalidadeManutencaoEnum.PROGRAMAS -> ColaboradorEnum.PROGRAMAS
                FuncionalidadeManutencaoEnum.NOTICIAS -> ColaboradorEnum.NOTICIAS
                FuncionalidadeManutencaoEnum.ISSO_E_COM_VOCE -> ColaboradorEnum.NOTICIAS_RH
                else -> null
            }
        }

        // Reached only when item is null, because every branch of the let block returns.
        return null
    }

    fun checkManutencao(item: ColaboradorEnum): Boolean {
        // This when has no else, so it must cover every ColaboradorEnum constant, and a new
        // constant needs its own branch here.
        val fme = when (item) {
            ColaboradorEnum.BANNER -> FuncionalidadeManutencaoEnum.BANNERS
            ColaboradorEnum.PROGRAMAS -> FuncionalidadeManutencaoEnum.PROGRAMAS
            ColaboradorEnum.NOTICIAS -> FuncionalidadeManutencaoEnum.NOTICIAS
            ColaboradorEnum.NOTICIAS_RH -> FuncionalidadeManutencaoEnum.ISSO_E_COM_VOCE
        }

        // Gives false while the LiveData holds no list or when no entry's funcionalidade id equals
        // the mapped constant.
        return funcionalidadesManutencao.value?.find {
            it.funcionalidade?.id == fme
        } != null
    }
}
