/*
 * View model extension that only delegates to loadData.
 */
package com.quadaro.meistertask.features.projectlist.v2

fun NewProjectListViewModel.observeChangesAction() {
    loadData()
}
