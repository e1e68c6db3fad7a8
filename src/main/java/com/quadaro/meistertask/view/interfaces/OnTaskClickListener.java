/*
 * Callback that hands the selected Task to whoever registered it.
 */
package com.quadaro.meistertask.view.interfaces;

import com.quadaro.shared.model.Task;

public interface OnTaskClickListener {
    void taskSelected(Task task);
}
