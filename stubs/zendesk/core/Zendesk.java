// Stand-in for the Zendesk core SDK: keeps the account settings and the identity; no help desk is reached.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private volatile String zendeskUrl;
    private volatile Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
    }

    public boolean isInitialized() {
        return zendeskUrl != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
