package app.rx

import w4.l_2
import w4.o_2
import w4.p_2
import w4.s_2
import w4.w_2
import w4.x_2

object RxTransformers {

    /**
     * Work and disposal both run on the same scheduler. Results are delivered on a different one.
     */
    private fun <T> observableSchedulers(it: l_2<T>): o_2<T> {
        return it
            .subscribeOn(r5.a_2.c())
            .unsubscribeOn(r5.a_2.c())
            .observeOn(y4.a_2.a())
    }

    private fun <T> singleSchedulers(it: s_2<T>): w_2<T> {
        return it
            .k(r5.a_2.c())
            .m(r5.a_2.c())
            .i(y4.a_2.a())
    }

    @JvmStatic
    fun <T> observableTransformer(): p_2<T, T> = p_2 {
        return@p_2 observableSchedulers(it)
    }

    @JvmStatic
    fun <T> singleTransformer(): x_2<T, T> = x_2 {
        return@x_2 singleSchedulers(it)
    }

}
