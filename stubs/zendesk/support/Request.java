// Stand-in for a Zendesk support request as the desk returns it.
package zendesk.support;

public class Request {
    private final String id;

    public Request(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
