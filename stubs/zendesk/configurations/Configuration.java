// Stand-in for Zendesk's screen configuration type.
package zendesk.configurations;

public interface Configuration {
}
