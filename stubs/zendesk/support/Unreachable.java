// Stand-in for the answer of a help desk that this build cannot reach.
package zendesk.support;

import com.zendesk.service.ErrorResponse;

final class Unreachable implements ErrorResponse {
    static final Unreachable INSTANCE = new Unreachable();

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public String getReason() {
        return "no help desk in this build";
    }

    @Override
    public String getResponseBody() {
        return "";
    }

    @Override
    public String toString() {
        return getReason();
    }
}
