package com.obdara.hledo.data.entry.sight;

/** The p2p engine's answer to an added download (minimal: the members the video screen's model uses). */
public class DownloadSightLookAddSuccessEntry {
    private String resource;
    private int status;

    public String getResource() { return resource; }
    public int getStatus() { return status; }
}
