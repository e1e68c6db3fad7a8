package com.quadaro.shared.util.extensions

import com.quadaro.shared.model.BaseMeisterModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

fun <T : BaseMeisterModel> queryModel(
    clazz: Class<T>,
    id: Long,
    loadWithInternalId: Boolean
): P8.s_2<T> {
    val select = P8.n_2.d().b(clazz)
        .A(BaseMeisterModel.getRemoteIdOperator(id))

    if (loadWithInternalId) {
        // With loadWithInternalId, the same id is also matched through the internal-id operator.
        select.C(BaseMeisterModel.getInternalIdOperator(id))
    }

    return select
}

suspend fun <T : BaseMeisterModel> awaitModel(clazz: Class<T>, id: Long?, loadWithInternalId: Boolean = true): T? {
    // A null id skips the query and returns null at once.
    return if (id == null) {
        null
    } else {
        suspendCancellableCoroutine<T?> { continuation ->
            queryModel(clazz, id, loadWithInternalId)
                .J()
                .k(object : W8.g_2.f_2<T> {
                    override fun a(p: W8.g_2<*>, o: T?) {
                        continuation.resume(o)
                    }
                })
                .e(object : W8.h_2.d_2 {
                    override fun a(transaction: W8.h_2, throwable: Throwable) {
                        // Query errors surface as exceptions thrown from awaitModel.
                        continuation.resumeWithException(throwable)
                    }
                })
                .i()
        }
    }
}
