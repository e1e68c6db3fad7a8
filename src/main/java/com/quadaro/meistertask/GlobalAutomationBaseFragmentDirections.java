/*
 * Builds navigation directions for the global action to the automation base fragment. The
 * constructor is private, so the static factory is the only way in; it stores sectionId, objectId
 * and handler in a raw HashMap. getArguments copies them into a Bundle under the same keys, and
 * getActionId names the action. equals, hashCode and toString are built from the three values plus
 * the action id.
 */
package com.quadaro.meistertask;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class GlobalAutomationBaseFragmentDirections {

  public static ActionGlobalAutomationBaseFragment actionGlobalAutomationBaseFragment(long sectionId,
      long objectId, String handler) {
    return new ActionGlobalAutomationBaseFragment(sectionId, objectId, handler);
  }

  public static class ActionGlobalAutomationBaseFragment implements NavDirections {
    /**
     * The constructor always fills all three keys, so every containsKey check below is true and
     * the long casts never meet a missing value. The longs are stored boxed and unboxed again on
     * read.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalAutomationBaseFragment(long sectionId, long objectId,
        String handler) {
      arguments.put("sectionId", sectionId);
      arguments.put("objectId", objectId);
      // handler may be null; it is stored as null and later put into the Bundle as a null string.
      arguments.put("handler", handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("sectionId")) {
        long sectionId = (long) arguments.get("sectionId");
        __outArguments.putLong("sectionId", sectionId);
      }
      if (arguments.containsKey("objectId")) {
        long objectId = (long) arguments.get("objectId");
        __outArguments.putLong("objectId", objectId);
      }
      if (arguments.containsKey("handler")) {
        String handler = (String) arguments.get("handler");
        __outArguments.putString("handler", handler);
      }
      return __outArguments;
    }

    @Override
    @SuppressWarnings("GetterOnBuilder")
    public int getActionId() {
      return R.id.action_global_automation_base_fragment;
    }

    @SuppressWarnings("unchecked")
    public long getSectionId() {
      return (long) arguments.get("sectionId");
    }

    @SuppressWarnings("unchecked")
    public long getObjectId() {
      return (long) arguments.get("objectId");
    }

    @SuppressWarnings("unchecked")
    public String getHandler() {
      return (String) arguments.get("handler");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalAutomationBaseFragment that = (ActionGlobalAutomationBaseFragment) object;
      // Key presence is compared first, then the values. handler uses equals with a null check,
      // while the longs compare with !=.
      if (arguments.containsKey("sectionId") != that.arguments.containsKey("sectionId")) {
        return false;
      }
      if (getSectionId() != that.getSectionId()) {
        return false;
      }
      if (arguments.containsKey("objectId") != that.arguments.containsKey("objectId")) {
        return false;
      }
      if (getObjectId() != that.getObjectId()) {
        return false;
      }
      if (arguments.containsKey("handler") != that.arguments.containsKey("handler")) {
        return false;
      }
      if (getHandler() != null ? !getHandler().equals(that.getHandler()) : that.getHandler() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each long is folded to an int by xoring its high and low halves. For sectionId 5 that
      // gives 5, so result becomes 31 * 1 + 5 = 36 before objectId is mixed in.
      result = 31 * result + (int)(getSectionId() ^ (getSectionId() >>> 32));
      result = 31 * result + (int)(getObjectId() ^ (getObjectId() >>> 32));
      result = 31 * result + (getHandler() != null ? getHandler().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GlobalAutomationBaseFragment(actionId=" + getActionId() + "){"
          + "sectionId=" + getSectionId()
          + ", objectId=" + getObjectId()
          + ", handler=" + getHandler()
          + "}";
    }
  }
}
