/*
 * A fixed pool of desktop and mobile browser user-agent strings for outgoing HTTP requests.
 */
package app.cricket.lookup;

/**
 * Browser user-agent strings; CricketApi sends one picked at random with each request.
 */
public class UserAgents {
    /**
     * A random pick needs an index from 0 to length minus 1, which is 0 to 4 with the five entries
     * here. Taking the bound from length lets entries be added without changing callers.
     */
    public static final String[] userAgents = {
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:84.0) Gecko/20100101 Firefox/84.0",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.2 Safari/605.1.15",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36",
            "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.101 Mobile Safari/537.36"
    };
}
