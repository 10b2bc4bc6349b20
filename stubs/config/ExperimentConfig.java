// Stand-in for the remote-config SDK's fetched config (the SDK isn't served).
package config;

import org.json.JSONObject;

/** The personalization choices by key, and the config values by key. */
public class ExperimentConfig {
    public final JSONObject choices;
    public final JSONObject defaults;

    public ExperimentConfig(JSONObject choices, JSONObject defaults) {
        this.choices = choices;
        this.defaults = defaults;
    }
}
