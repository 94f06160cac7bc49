// Stand-in for the app's remote feeds: http and https requests are answered from a local feed folder.
package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Answers with the feed folder's file whose name the request URL ends with, the longest if
 * several match, else 404. The folder lives in a system property read on each request, so a copy of
 * this class in another class loader (Robolectric) sees it too; the JVM-wide factory is set once.
 */
public final class FeedStandIn {
    public static final String FOLDER_PROPERTY = "stubs.feed.dir";
    private static final String INSTALLED_PROPERTY = "stubs.feed.installed";

    /** Answers from folder from now on; null makes every request a 404. */
    public static void install(File folder) {
        synchronized (URL.class) {
            if (folder == null) System.clearProperty(FOLDER_PROPERTY);
            else System.setProperty(FOLDER_PROPERTY, folder.getAbsolutePath());
            if (System.getProperty(INSTALLED_PROPERTY) != null) return;
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) || "https".equals(protocol)
                    ? new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) {
                            return new FeedConnection(url);
                        }
                    } : null);
            System.setProperty(INSTALLED_PROPERTY, "true");
        }
    }

    static File find(URL url) {
        String folder = System.getProperty(FOLDER_PROPERTY);
        File[] files = folder == null ? null : new File(folder).listFiles(File::isFile);
        String address = url.toString();
        File best = null;
        for (File f : files == null ? new File[0] : files) {
            if (address.endsWith(f.getName()) && (best == null || f.getName().length() > best.getName().length())) best = f;
        }
        return best;
    }

    /**
     * Sends no headers, so getContentType() is null and getContentLength() -1, unlike the JDK's
     * HTTP connection.
     */
    static final class FeedConnection extends HttpURLConnection {
        FeedConnection(URL url) {
            super(url);
        }

        /**
         * Opens nothing; the JDK's connection opens the socket and sends the request here.
         */
        @Override
        public void connect() {
            connected = true;
        }

        /**
         * Read from the folder without connecting; the JDK's connects and parses the status line.
         */
        @Override
        public int getResponseCode() {
            return find(url) != null ? HTTP_OK : HTTP_NOT_FOUND;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            File file = find(url);
            if (file == null) throw new FileNotFoundException(url.toString());
            return new FileInputStream(file);
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
