/*
 * Reusable RxJava transformers, applied with compose(), that run upstream subscription and
 * disposal on the IO scheduler and deliver results on the Android main thread. The Observable and
 * Single versions share the same scheduler chain through the private helpers.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformers {

    private fun <T> observableSchedulers(it: Observable<T>): ObservableSource<T> {
        // subscribeOn moves upstream work to io, and unsubscribeOn moves disposal there too, so
        // tearing down a call stays off the caller's thread; observeOn switches only downstream
        // emissions to the main thread.
        return it
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun <T> singleSchedulers(it: Single<T>): SingleSource<T> {
        return it
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> observableTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        return@ObservableTransformer observableSchedulers(it)
    }

    @JvmStatic
    fun <T> singleTransformer(): SingleTransformer<T, T> = SingleTransformer {
        return@SingleTransformer singleSchedulers(it)
    }

}
