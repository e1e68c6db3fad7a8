// Stand-in for Zendesk's error answer.
package com.zendesk.service;

public interface ErrorResponse {
    int getStatus();

    String getReason();

    String getResponseBody();
}
