package com.obdara.hledo.data.entry.vd;

/** A named URL of an episode's play data: a definition's official URL, or a parse line. */
public class M3U8JsonEntry {
    private String name;
    private String url;

    public String getName() { return name; }
    public String getUrl() { return url; }
}
