package com.obdara.hledo.data.entry.sight;

/** The answer to a new comment (minimal: the members the video screen's model uses). */
public class CommentSightLookSuccessEntry {
    private int id;
    private int pid;
    private int discuss_count;

    public int getId() { return id; }
    public int getPid() { return pid; }
    public int getDiscuss_count() { return discuss_count; }
}
