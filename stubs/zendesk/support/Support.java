// Stand-in for the Zendesk Support SDK: hands out providers once initialised with an identified Zendesk.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private volatile ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized() && zendesk.getIdentity() != null && providerStore == null) {
            providerStore = new ProviderStore();
        }
    }

    /** Null until init has run with an initialised, identified Zendesk. */
    public ProviderStore provider() {
        return providerStore;
    }
}
