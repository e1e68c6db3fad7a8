/*
 * When invoked, posts false to refreshingLiveData; postValue allows calling it off the main
 * thread.
 */
package com.quadaro.meistertask.home.projects.ui

internal class RefetchDataCompletion(
    private val viewModel: ProjectListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshingLiveData.postValue(false)
    }
}
