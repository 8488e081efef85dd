// Stand-in for the cast device (a DLNA media renderer on the network, which can't be had here): one
// plain renderer that is always found, accepts play (a non-blank URL) and stop, and reports success.
package com.cast.standin;

public class StandInRenderer {
    private static final StandInRenderer LIVING_ROOM = new StandInRenderer("客厅电视");
    private final String name;
    private String url;
    private String title;

    public StandInRenderer(String name) {
        this.name = name;
    }

    /** The renderers found on the network: the stand-in one. */
    public static StandInRenderer[] discover() {
        return new StandInRenderer[]{LIVING_ROOM};
    }

    public String getName() {
        return name;
    }

    /** Plays [url]; false (a failure) for a blank URL. */
    public boolean play(String url, String title) {
        if (url == null || url.trim().isEmpty()) return false;
        this.url = url;
        this.title = title;
        return true;
    }

    public boolean stop() {
        url = null;
        title = null;
        return true;
    }

    /** The URL playing, null when stopped. */
    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
