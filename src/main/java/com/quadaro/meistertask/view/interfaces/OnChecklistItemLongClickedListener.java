/*
 * Callback that receives the PersonalChecklistItem on which a long click occurred.
 */
package com.quadaro.meistertask.view.interfaces;

import com.quadaro.shared.model.PersonalChecklistItem;

public interface OnChecklistItemLongClickedListener {
    void checklistItemLongClicked(PersonalChecklistItem checklistItem);
}
