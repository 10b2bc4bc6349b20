// Stand-in for the messaging SDK's event encoder type (the messaging SDK isn't served).
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
