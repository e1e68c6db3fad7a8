/*
 * Supplies the navigation directions that lead to the group detail screen.
 * actionToGroupDetailFragment carries only an action id and no arguments. toGroupDetailFragment
 * packs a project id and a group id, which getArguments writes into a Bundle under the same keys
 * that GroupDetailFragmentArgs.fromBundle reads. The two ids therefore round-trip from here to the
 * destination.
 */
package com.quadaro.meistertask.features.project.edit.members;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

import java.util.HashMap;

public class GroupDetailFragmentDirections {
    /**
     * Uses R.id.actionToGroupDetailFragment, a different action id from
     * R.id.toGroupDetailFragment, which ToGroupDetailFragment.getActionId returns.
     */
    public static NavDirections actionToGroupDetailFragment() {
        return new ActionOnlyNavDirections(R.id.actionToGroupDetailFragment);
    }

    public static ToGroupDetailFragment toGroupDetailFragment(long projectId, long groupId) {
        return new ToGroupDetailFragment(projectId, groupId);
    }

    public static class ToGroupDetailFragment implements NavDirections {
        /**
         * Holds both ids as boxed Longs. The private constructor fills both keys, so every
         * containsKey check in this class finds them present.
         */
        private final HashMap values = new HashMap();

        private ToGroupDetailFragment(long projectId, long groupId) {
            values.put("projectId", projectId);
            values.put("groupId", groupId);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes a caller makes to it do not reach
            // this object.
            Bundle __outBundle = new Bundle();
            if (values.containsKey("projectId")) {
                long projectId = (long) values.get("projectId");
                __outBundle.putLong("projectId", projectId);
            }
            if (values.containsKey("groupId")) {
                long groupId = (long) values.get("groupId");
                __outBundle.putLong("groupId", groupId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.toGroupDetailFragment;
        }

        public long getProjectId() {
            return (long) values.get("projectId");
        }

        public long getGroupId() {
            return (long) values.get("groupId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToGroupDetailFragment that = (ToGroupDetailFragment) object;
            if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
                return false;
            }
            if (getProjectId() != that.getProjectId()) {
                return false;
            }
            if (values.containsKey("groupId") != that.values.containsKey("groupId")) {
                return false;
            }
            if (getGroupId() != that.getGroupId()) {
                return false;
            }
            // Unlike GroupDetailFragmentArgs.equals, this also compares action ids. Both objects
            // are instances of this class, so the ids always match here.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With projectId 5 and groupId 7, the first two steps give 36 and 1123, the same as
            // GroupDetailFragmentArgs.hashCode, before the action id term is added.
            result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
            result = 31 * result + (int) (getGroupId() ^ (getGroupId() >>> 32));
            // getActionId() returns the same constant for every instance of this class. It shifts all hashes
            // equally and never separates two instances.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The numeric action id is printed in parentheses first. For projectId 5 and groupId 7
            // the text then ends in {projectId=5, groupId=7}.
            return "ToGroupDetailFragment(actionId=" + getActionId() + "){"
                    + "projectId=" + getProjectId()
                    + ", groupId=" + getGroupId()
                    + "}";
        }
    }
}
