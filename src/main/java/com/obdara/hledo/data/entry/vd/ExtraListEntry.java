package com.obdara.hledo.data.entry.vd;

/** A collection (season) a video belongs to: the video's id and the collection's name. */
public class ExtraListEntry {
    private int id;
    private String extra_name;
    /** Its index in the shown list (set by the screen). */
    private int position;

    public int getId() { return id; }
    public String getExtra_name() { return extra_name; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
