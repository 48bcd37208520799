/*
 * Posts the application's inner id to the URL in ConfigValue.WwwPath and returns the reply body as
 * a string. One shared instance is created on first use by instanse.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the purchase server at ConfigValue.WwwPath whether the ad-free version was bought.
 */
public class HTTPPost {

    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * Posts the application id and returns the answer's body, trimmed; a failure throws.
     */
    public String HttpByPost() throws Exception {
        // ConfigValue.WwwPath and ConfigValue.innerID must already be set when this runs.
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            // The body is form style, "appID=" followed by the id, and getBytes uses the
            // platform's default encoding.
            byte[] body = ("appID=" + ConfigValue.innerID).getBytes();
            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int c;
            // The reply is read one byte at a time until end of stream (-1), so the whole body is
            // buffered whatever its length.
            while ((c = in.read()) != -1) {
                answer.write(c);
            }
            in.close();
            // trim drops surrounding whitespace, so a reply of "Yes" followed by a newline gives
            // "Yes".
            return new String(answer.toByteArray()).trim();
        } finally {
            // The connection is closed even when a read throws; the exception still reaches the
            // caller.
            connection.close();
        }
    }
}
