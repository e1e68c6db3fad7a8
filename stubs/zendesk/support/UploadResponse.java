// Stand-in for a Zendesk upload answer: the token that attaches the file to a request.
package zendesk.support;

public class UploadResponse {
    private final String token;

    public UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
