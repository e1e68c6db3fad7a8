// Stand-in for the legacy Answers login event.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent putMethod(String method) {
        return put("method", method);
    }
}
