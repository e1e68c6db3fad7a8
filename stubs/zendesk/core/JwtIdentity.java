// Stand-in for a Zendesk JWT identity: the token the app builds.
package zendesk.core;

public class JwtIdentity implements Identity {
    final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }
}
