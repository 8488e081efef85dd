package com.obdara.hledo.data.entry.sight;

import java.util.List;

/** A page of a video's comments (minimal: the members the video screen's model uses). */
public class SightLookCommentEntry {
    private int total_discuss_num;
    private List<CommentSightLookListEntry> list;

    public int getTotal_discuss_num() { return total_discuss_num; }
    public List<CommentSightLookListEntry> getList() { return list; }
}
