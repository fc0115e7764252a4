/*
 * Maps every error from the retry-handler stream to updateSubj and discards the Throwable. The
 * failed source is resubscribed on updateSubj's next emission instead of the error passing
 * downstream.
 */
package br.com.gardania.redesabesp.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

internal class ProgramasByUserRetryFunction(private val initializer:ProgramasByUserInitializer)
    :Function<Observable<Throwable>,ObservableSource<*>> {
    override fun apply(it: Observable<Throwable>): Observable<*> {

        return it.flatMap(object :Function<Throwable,PublishSubject<*>>{
            override fun apply(t: Throwable): PublishSubject<*> {
                return initializer.model.updateSubj
            }

        })
    }
}
