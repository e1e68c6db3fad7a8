// Stand-in for Zendesk's request screen and its configuration builder.
package zendesk.support.request;

import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.SupportScreen;

public class RequestActivity extends SupportScreen {
    public static RequestConfigurationBuilder builder() {
        return new RequestConfigurationBuilder();
    }

    public static class RequestConfigurationBuilder {
        private List<String> tags;
        private String subject;

        public RequestConfigurationBuilder withTags(String... tags) {
            this.tags = Arrays.asList(tags);
            return this;
        }

        public RequestConfigurationBuilder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(tags, subject);
        }
    }

    /**
     * The tags and subject are only held here; unlike the Zendesk SDK, they never reach a request.
     */
    static class RequestConfiguration implements Configuration {
        final List<String> tags;
        final String subject;

        RequestConfiguration(List<String> tags, String subject) {
            this.tags = tags;
            this.subject = subject;
        }
    }
}
