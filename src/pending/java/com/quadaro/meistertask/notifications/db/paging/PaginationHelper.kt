package com.quadaro.meistertask.notifications.db.paging

import L1.j_2
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import androidx.paging.a
import androidx.paging.r_2
import kotlinx.coroutines.K_2
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.B
import kotlinx.coroutines.flow.C
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.t
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns pagingFlow into a stream of NotificationsPage snapshots that carry refresh and next-page
 * callbacks.
 */
internal class PaginationHelper<T : Any>(
    private val pagingFlow: Flow<PagingData<T>>,
    private val logger: j_2,
) {

    // Presenter, который только хранит страницы и ничего не отображает.
    private inner class PagingPresenter(scope: K_2) : PagingDataPresenter<T>(scope) {
        override suspend fun s(event: r_2<T>) = Unit
    }

    private val presenter = PagingPresenter(c0_2.a())
    // Диспетчер для observe(), nextPage() и refresh().
    private val scope = c0_2.a().M1(1)

    private suspend fun awaitLoadStates() {
        presenter.p().B().a()
    }

    // Текущие элементы presenter'а.
    private fun snapshotItems(presenter: PagingDataPresenter<T>): List<T> =
        presenter.v().g()

    // True, если следующую страницу у presenter'а запрашивать не нужно.
    private fun isSettled(presenter: PagingDataPresenter<T>): Boolean {
        val loadStates = presenter.p().value ?: return false
        // Absent states are skipped; if both are absent, all() over the empty list returns true,
        // so the presenter counts as settled.
        return listOfNotNull(loadStates.e(), loadStates.b()).all { state ->
            state.g() || state.d().a()
        }
    }

    private fun isRefreshIdle(): Boolean {
        val ls = presenter.p().value ?: return false
        return !ls.g() && !ls.f()
    }

    // Может ли presenter подгружать следующую страницу.
    private fun canLoadMore(): Boolean {
        val ls = presenter.p().value ?: return false
        val appendState = ls.b() ?: return false
        return !appendState.h() && !appendState.g()
    }

    private suspend fun nextPage() {
        withContext(scope) {
            // With 20 items this passes 19; with none it passes -1.
            val lastIndex = snapshotItems(presenter).lastIndex
            logger.d { "Next page is requested from $lastIndex" }
            presenter.o(lastIndex)
            awaitLoadStates()
        }
    }

    private suspend fun refresh() {
        withContext(scope) {
            presenter.t()
            awaitLoadStates()
        }
    }

    private suspend fun SendChannel<NotificationsPage<T>>.sendLocalFirstPage() {
        // Ждём подходящего состояния загрузки presenter'а.
        presenter.p().C { state ->
            state != null && state.e().h()
        }
        // Отправляем первую страницу, которая уже есть в presenter'е.
        val items = snapshotItems(presenter)
        // An empty first snapshot sends nothing; the first page then arrives through the update
        // stream below.
        if (items.isEmpty()) return
        // The next-page loader is null once settled, so consumers can only ask for more while
        // loading may still continue.
        val loaderFun = if (!isSettled(presenter)) NextPageLoader(::nextPage) else null
        send(NotificationsPage(items, canLoadMore(), ::refresh, loaderFun))
    }

    public fun observe(): Flow<NotificationsPage<T>> =
        channelFlow {
            // Наполняем presenter данными из pagingFlow.
            launch {
                // collectLatest drops the older PagingData when a new one arrives. This is
                // launched before sendLocalFirstPage, whose wait depends on the presenter being
                // fed.
                pagingFlow.collectLatest(presenter::collectFrom)
            }

            // Сначала отправляем первую страницу из presenter'а.
            sendLocalFirstPage()

            // Подписываемся на обновления страниц presenter'а.
            presenter.q()
                .filter { !isRefreshIdle() }
                .map {
                    val nextPageLoader =
                        if (!isSettled(presenter)) NextPageLoader(::nextPage) else null
                    NotificationsPage(
                        items = snapshotItems(presenter),
                        canLoadMore = canLoadMore(),
                        refresh = ::refresh,
                        nextPage = nextPageLoader,
                    )
                }
                .t()
                .onEach { page ->
                    logger.d { "Sent next batch ${page.items} $page" }
                    send(page)
                }
                .launchIn(this)
        }.flowOn(scope)
}
