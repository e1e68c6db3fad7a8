// Stand-in for a Zendesk user identity.
package zendesk.core;

public interface Identity {
}
