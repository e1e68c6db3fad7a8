package com.quadaro.meisterkit.login.social;

import java.io.Serializable;

/**
 * A further social login offered on the login screen: its button text, the provider type handed
 * to the web login, and whether it is offered when logging in only (not when signing up).
 */
public class SocialLoginType implements Serializable {
    public final String displayName;
    public final String type;
    public final boolean forLoginOnly;

    public SocialLoginType(String displayName, String type, boolean forLoginOnly) {
        this.displayName = displayName;
        this.type = type;
        this.forLoginOnly = forLoginOnly;
    }
}
