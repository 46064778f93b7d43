/*
 * Parses an http, https or scheme-relative (//) URL into scheme, host, port and path, then
 * rebuilds a normalised baseUrl and fullUrl. parse trims the text and passes it down a chain of
 * private steps, each starting at the index where the previous one stopped. Any step can return
 * null to reject the URL. The mutators rewrite the stored strings in place, and once forced is
 * set, setScheme leaves the scheme alone.
 */
package unnamed;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class ParsedUrl {
    public String scheme;
    public String host;
    public int port;
    public String path;
    public String fullUrl;
    public String baseUrl;
    /**
     * Once true, setScheme ignores changes; volatile, so a write on one thread is seen by others.
     */
    public volatile boolean forced = false;

    public ParsedUrl() {
    }

    /**
     * Null or empty input gives null, and so does any start other than http:, https: or //.
     */
    public static ParsedUrl parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String trimmedUrl = url.trim();

        int startPosition = 0;

        ParsedUrl info = new ParsedUrl();
        info.fullUrl = trimmedUrl;

        return parseSchemeForFullUrl(trimmedUrl, info, startPosition);
    }

    private static ParsedUrl parseSchemeForFullUrl(String fullUrl, ParsedUrl info, int startPosition) {
        final String p = "//";
        // The match ignores case, so HTTP: and Https: both match, and the scheme is stored in
        // lower case. http: is checked first and never matches https:, because their fifth
        // characters differ.
        boolean isHttpPrefixed = fullUrl.regionMatches(true, startPosition, "http:", 0, 5);
        if (isHttpPrefixed) {
            info.scheme = "http";
            startPosition = startPosition + 5;
        } else {
            boolean isHttpsPrefixed = fullUrl.regionMatches(true, startPosition, "https:", 0, 6);

            if (!isHttpsPrefixed) {
                // Only a URL that starts with // gets a null scheme, which the last step fills in.
                boolean isSuperxPrefixed = fullUrl.startsWith(p);

                if (isSuperxPrefixed) {
                    info.scheme = null; //  mark null，then use auto-detect schedule
                } else {
                    return null;
                }
            } else {
                info.scheme = "https";
                startPosition = startPosition + 6;
            }
        }

        return parseHostForFullUrl(fullUrl, info, startPosition);
    }

    private static ParsedUrl parseHostForFullUrl(String fullUrl, ParsedUrl info, int startPosition) {
        final int urlLength = fullUrl.length();

        char c;
        boolean insideSquareBrackets = false;

        // Skips the two characters after the scheme colon, which are the // in a well-formed URL.
        startPosition = startPosition + 2;

        int hostEndIndex = startPosition;
        for (; hostEndIndex < urlLength; hostEndIndex++) {
            c = fullUrl.charAt(hostEndIndex);
            if (c == '[') {
                insideSquareBrackets = true;
                continue;
            }

            if (c == ']') {
                insideSquareBrackets = false;
                continue;
            }

            if (     c == ':' && !insideSquareBrackets ||
                    (c == '/' || c == '?' || c == '#')) {
                info.host = fullUrl.substring(startPosition, hostEndIndex);
                break;
            }
        }

        // If no terminator was found, the host runs to the end and the later steps find no port or
        // path.
        if (hostEndIndex == urlLength) {
            info.host = fullUrl.substring(startPosition);
        }

        return parsePortForFullUrl(fullUrl, info, hostEndIndex);
    }

    private static ParsedUrl parsePortForFullUrl(String fullUrl, ParsedUrl info, int startPortFrom) {
        final int length = fullUrl.length();
        char c;
        int portBeginIndex = 0;
        int portEndIndex = length;
        for (int i = startPortFrom; i < length; i++) {
            c = fullUrl.charAt(i);

            // Only the first colon starts the port; 0 works as the not-set marker because a port
            // can't begin at index 0.
            boolean isPortStart = (c == ':' && portBeginIndex == 0);
            if (isPortStart) {
                portBeginIndex = i + 1;
                continue;
            }

            if (c == '/' || c == '?' || c == '#') {
                portEndIndex = i;
                break;
            }
        }

        // A port outside 1 to 65535, or one that isn't a number, rejects the whole URL; an empty
        // port, as in host:/x, counts as not a number. With no colon the port stays 0.
        if (portBeginIndex != 0) {
            String portString = fullUrl.substring(portBeginIndex, portEndIndex);

            try {
                int port = Integer.parseInt(portString);
                info.port = port;

                if (port <= 0 || port > 65535) {
                    return null;
                }
            }
            catch (NumberFormatException e) {
                return null;
            }
        }

        // portEndIndex is the first /, ? or # after the host, or the end of the string, even when
        // there was no port.
        return parsePathForFullUrl(fullUrl, info, portEndIndex);
    }

    private static ParsedUrl parsePathForFullUrl(String fullUrl, ParsedUrl parsedUrl, int pathStartFrom) {
        final int length = fullUrl.length();
        char c;
        int pathStartIndex = 0;
        int pathEndIndex = length;
        int i;
        for (i = pathStartFrom; i < length; i++) {
            c = fullUrl.charAt(i);

            if (c == '/' && pathStartIndex == 0) {
                pathStartIndex = i;
                continue;
            }

            // a query or fragment ends the scan; before any '/' there is no path
            if (c == '?' || c == '#') {
                if (pathStartIndex != 0) {
                    pathEndIndex = i;
                }
                break;
            }
        }

        if (pathStartIndex != 0) {
            parsedUrl.path = fullUrl.substring(pathStartIndex, pathEndIndex);
        } else {
            parsedUrl.path = null;
        }

        // i is where the scan stopped: the index of a ? or #, or else the string length.
        // Everything from there on is carried over as the query or fragment.
        return autoDetectSchemeForParsedUrlFromFullUrl(parsedUrl, fullUrl, i, length);
    }


    private static ParsedUrl autoDetectSchemeForParsedUrlFromFullUrl(ParsedUrl parsedUrl, String fullUrl, int pathEndIndex, int fullUrlLength) {
        // no scheme given: infer it from the port, else from the host
        if (parsedUrl.scheme == null) {
            // Port 80 or 443 settles the scheme; otherwise SchemeResolver decides from the host.
            if (parsedUrl.port == 80) {
                parsedUrl.scheme = "http";
            } else if (parsedUrl.port == 443) {
                parsedUrl.scheme = "https";
            } else {
                parsedUrl.scheme = SchemeResolver.getInstance().resolveScheme(parsedUrl.host, null);
            }
        }

        if (TextUtils.isEmpty(parsedUrl.scheme) || TextUtils.isEmpty(parsedUrl.host)) {
            return null;
        }

        StringBuilder buff = new StringBuilder(parsedUrl.scheme);
        buff.append("://").append(parsedUrl.host);
        if (parsedUrl.hasExplicitPort()) {
            buff.append(":").append(parsedUrl.port);
        }
        if (parsedUrl.path != null) {
            buff.append(parsedUrl.path);
        } else if (pathEndIndex != fullUrlLength) {
            buff.append("/");
        }

        // baseUrl stops before the query or fragment, and fullUrl is baseUrl plus that remainder.
        parsedUrl.baseUrl = buff.toString();
        buff.append(fullUrl.substring(pathEndIndex));
        parsedUrl.fullUrl = buff.toString();

        return parsedUrl;
    }


    /**
     * Copies every field, including forced.
     */
    public ParsedUrl(ParsedUrl other) {
        this.scheme = other.scheme;
        this.host = other.host;
        this.port = other.port;
        this.path = other.path;
        this.fullUrl = other.fullUrl;
        this.baseUrl = other.baseUrl;
        this.forced = other.forced;
    }

    /**
     * True only for a nonzero port that differs from its scheme's default: http with 8080 gives
     * true, https with 443 gives false, and any other scheme always gives false.
     */
    public boolean hasExplicitPort() {
        return port != 0 && ("http".equals(scheme) && port != 80 || "https".equals(scheme) && port != 443);
    }

    public void forceHttp() {
        forced = true;

        if ("http".equals(scheme)) {
            return;
        }

        scheme = "http";
        int schemeIndex = fullUrl.indexOf("//");
        fullUrl = StringUtils.concat("http", ":", fullUrl.substring(schemeIndex));
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public boolean isForced() {
        return forced;
    }

    public void markForced() {
        forced = true;
    }

    public String getPath() {
        return path;
    }

    public void setHost(String newHost, int newPort) {
        if (newHost == null) {
            return;
        }

        int hostStartIndex = fullUrl.indexOf("//") + 2;
        int hostEndIndex = hostStartIndex;
        while(hostEndIndex < fullUrl.length() && fullUrl.charAt(hostEndIndex) != '/') hostEndIndex ++;

        final char squareBracketChar='[', otherSquareBracketChar=']';

        // ipv6 must enclosed with square brackets when used for uri
        boolean isIpv6Host = IpUtils.isIpv6(newHost);

        int capacity = fullUrl.length() + newHost.length();
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(scheme).append("://");

        if (isIpv6Host) builder.append(squareBracketChar);
        builder.append(newHost);
        if (isIpv6Host) builder.append(otherSquareBracketChar);

        if (newPort != 0) {
            builder.append(':').append(newPort);
        } else {
            if (port != 0) {
                builder.append(':').append(port);
            }
        }

        // Appends everything from the first / after the old host, so the path, query and fragment
        // survive.
        builder.append(fullUrl.substring(hostEndIndex));
        fullUrl = builder.toString();
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String newScheme) {
        // Ignored when forced, or when the new scheme matches the current one ignoring case.
        // Otherwise both fullUrl and baseUrl get the new scheme in front of their //.
        if (forced || newScheme.equalsIgnoreCase(scheme)) {
            return;
        }

        scheme = newScheme;

        int schemeIndex = fullUrl.indexOf("//");
        fullUrl = StringUtils.concat(newScheme, ":", fullUrl.substring(schemeIndex));
        schemeIndex = baseUrl.indexOf("//");
        baseUrl = StringUtils.concat(newScheme, ":", baseUrl.substring(schemeIndex));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns null when java.net.URL rejects fullUrl.
     */
    public URL toUrl() {
        try {
            return new URL(fullUrl);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getFullUrl() {
        return fullUrl;
    }

    @Override
    public String toString() {
        return fullUrl;
    }
}
