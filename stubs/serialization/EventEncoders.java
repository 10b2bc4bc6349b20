// Stand-in for the messaging SDK's event encoders (the messaging SDK isn't served): events as UTF-8 JSON.
package serialization;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import encoding.StreamEncoder;

public final class EventEncoders {
    public static final StreamEncoder encoder = (value, out) -> out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
}
