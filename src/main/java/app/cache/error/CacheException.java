/*
 * Checked exception that carries only a message string, with no cause.
 */
package app.cache.error;

public class CacheException extends Exception {
    public CacheException(String msg) {
        super(msg);
    }
}
