/*
 * Supplies, as a function object, the stream of the user's programas from model.service. After
 * each completion the stream is resubscribed through repeatWhen, and after each error through
 * retryWhen, each driven by a function built around this initializer.
 */
package br.com.gardania.redesabesp.viewmodel

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.model.entidade.Programa

import io.reactivex.Observable

import retrofit2.Response

internal class ProgramasByUserInitializer(internal val model:ColaboradorViewModel):()->Observable<Response<List<Programa>>>{
    override fun invoke(): Observable<Response<List<Programa>>> {
        // Repeats or retries the request each time updateSubj emits
        return model.service.programasByUser(false)
                .androidSubscribe()
                .repeatWhen(ProgramasByUserRepeatFunction(this))
                .retryWhen(ProgramasByUserRetryFunction(this))
    }
}
