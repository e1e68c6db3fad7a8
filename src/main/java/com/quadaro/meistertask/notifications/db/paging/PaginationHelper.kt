/*
 * Turns a paging flow into a flow of NotificationsPage snapshots without showing any list. A
 * presenter with no UI collects pagingFlow, and observe() starts that collection. It sends the
 * first non-empty page once the source refresh is NotLoading, then sends a page for each pages
 * update that passes the filter. Each page carries the current items, a canLoadMore flag, a
 * refresh callback and, while paging is not settled, a loader that requests the next page.
 * nextPage and refresh run on the same one-at-a-time Main dispatcher.
 */
package com.quadaro.meistertask.notifications.db.paging

import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class PaginationHelper<T : Any>(
    private val pagingFlow: Flow<PagingData<T>>,
    private val logger: Logger,
) {

    // Presenter, который только хранит страницы и ничего не отображает.
    private inner class PagingPresenter(scope: CoroutineContext) : PagingDataPresenter<T>(scope) {
        /**
         * Events are ignored, because only the presenter's snapshot and load states are read.
         */
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
    }

    /**
     * One presenter per helper, shared by every observe() collection.
     */
    private val presenter = PagingPresenter(Dispatchers.Main)
    // Диспетчер для observe(), nextPage() и refresh().
    private val scope = Dispatchers.Main.limitedParallelism(1)

    private suspend fun awaitLoadStates() {
        // Returns as soon as any non-null load states exist, so it does not wait for the triggered
        // load itself to finish.
        presenter.loadStateFlow.filterNotNull().first()
    }

    // Текущие элементы presenter'а.
    private fun snapshotItems(presenter: PagingDataPresenter<T>): List<T> =
        presenter.snapshot().items

    // True, если следующую страницу у presenter'а запрашивать не нужно.
    private fun isSettled(presenter: PagingDataPresenter<T>): Boolean {
        val loadStates = presenter.loadStateFlow.value ?: return false
        // Checks only the parts present, so with no mediator, source reaching the append end alone
        // makes this true.
        return listOfNotNull(loadStates.source, loadStates.mediator).all { state ->
            state.hasError || state.append.endOfPaginationReached
        }
    }

    private fun isRefreshIdle(): Boolean {
        val ls = presenter.loadStateFlow.value ?: return false
        // True while a load is in progress and no error is reported, and false before any load
        // states exist.
        return !ls.isIdle && !ls.hasError
    }

    // Может ли presenter подгружать следующую страницу.
    private fun canLoadMore(): Boolean {
        val ls = presenter.loadStateFlow.value ?: return false
        // Looks only at the mediator, so without one this always reports false.
        val appendState = ls.mediator ?: return false
        return !appendState.append.endOfPaginationReached && !appendState.hasError
    }

    private suspend fun nextPage() {
        withContext(scope) {
            // With 20 items this passes 19; with none nothing is requested.
            val lastIndex = snapshotItems(presenter).lastIndex
            if (lastIndex < 0) return@withContext
            logger.d { "Next page is requested from $lastIndex" }
            // The returned item is discarded; reading the last index is what signals the presenter
            // that more data is needed.
            presenter[lastIndex]
            awaitLoadStates()
        }
    }

    private suspend fun refresh() {
        withContext(scope) {
            // Waits on the same dispatcher as nextPage, so the two calls don't interleave.
            presenter.refresh()
            awaitLoadStates()
        }
    }

    private suspend fun SendChannel<NotificationsPage<T>>.sendLocalFirstPage() {
        // Ждём подходящего состояния загрузки presenter'а.
        presenter.loadStateFlow.first { state ->
            state != null && state.source.refresh is LoadState.NotLoading
        }
        // Отправляем первую страницу, которая уже есть в presenter'е.
        val items = snapshotItems(presenter)
        // An empty first snapshot sends nothing; later pages can still come from the update
        // subscription.
        if (items.isEmpty()) return
        val loaderFun = if (!isSettled(presenter)) NextPageLoader(::nextPage) else null
        send(NotificationsPage(items, canLoadMore(), ::refresh, loaderFun))
    }

    public fun observe(): Flow<NotificationsPage<T>> =
        channelFlow {
            // Наполняем presenter данными из pagingFlow.
            launch {
                // collectLatest stops feeding an older PagingData as soon as a newer one arrives.
                pagingFlow.collectLatest(presenter::collectFrom)
            }

            // Сначала отправляем первую страницу из presenter'а.
            sendLocalFirstPage()

            // Подписываемся на обновления страниц presenter'а.
            presenter.onPagesUpdatedFlow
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
                .distinctUntilChanged()
                .onEach { page ->
                    logger.d { "Sent next batch ${page.items} $page" }
                    send(page)
                }
                .launchIn(this)
        }.flowOn(scope)
}
