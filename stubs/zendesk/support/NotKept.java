// Stand-in for a Zendesk error answer: the request or upload could not be kept on this device.
package zendesk.support;

import com.zendesk.service.ErrorResponse;

final class NotKept implements ErrorResponse {
    private final String reason;

    NotKept(String reason) {
        this.reason = reason;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public String getReason() {
        return reason;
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
