/*
 * Builds the NavDirections the automations list screen navigates with: two parameterless actions
 * keyed by ViewIds ids, and a details action whose section id, object id and handler string are
 * passed on to GlobalAutomationBaseFragmentDirections.
 */
package com.quadaro.meistertask.features.project.automations.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.GlobalAutomationBaseFragmentDirections;
import com.quadaro.meistertask.ViewIds;

public class AutomationsFragmentDirections {
    /** From the automation list to the add screen (its destination id). */
    public static NavDirections fromAutomationsListToAdd() {
        return new ActionOnlyNavDirections(ViewIds.addAutomationsFragment);
    }

    public static NavDirections actionToAutomationsList() {
        return new ActionOnlyNavDirections(ViewIds.action_to_automations_list);
    }

    /**
     * Adds no logic of its own; the three values go through in the same order to the global action
     * builder.
     */
    public static GlobalAutomationBaseFragmentDirections.ActionGlobalAutomationBaseFragment actionToAutomationDetails(long sectionId,
            long objectId, String handler) {
        return GlobalAutomationBaseFragmentDirections.actionGlobalAutomationBaseFragment(sectionId, objectId, handler);
    }
}
