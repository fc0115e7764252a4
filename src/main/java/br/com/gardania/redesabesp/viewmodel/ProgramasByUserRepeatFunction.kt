/*
 * Maps every notification from the repeat-handler stream to updateSubj. The source is therefore
 * resubscribed only when that PublishSubject emits after the previous run has completed.
 */
package br.com.gardania.redesabesp.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

internal class ProgramasByUserRepeatFunction(private val initializer:ProgramasByUserInitializer): Function<Observable<Any>, ObservableSource<*>> {
    override fun apply(it: Observable<Any>): Observable<*> {
        return it.flatMap(object :Function<Any,PublishSubject<*>>{
                    override fun apply(t: Any): PublishSubject<*> {
                        return initializer.model.updateSubj
                    }

                })

    }
}
