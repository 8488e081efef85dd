package com.obdara.hledo.data.entry.vd;

import java.util.List;

/** A show's detail as the detail endpoint sends it: its names, state and episodes, or a check to pass first. */
public class VideoDetailEntity {
    private int id;
    private String vod_name;
    private String vod_pic;
    private int type_pid;
    private int is_selected;
    /** The server's clock (s), to tell a changed phone clock. */
    private long server_time;
    /** 1: finished, vod_total episodes; else updated to vod_serial. */
    private int vod_isend;
    private int vod_total;
    private int vod_serial;
    /** 1: check page first, 2: phone code first (the detail is then empty). */
    private int vid;
    private String check_page_url;
    private List<VideoDetailBean> vod_collection;

    public int getId() {
        return id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public int getType_pid() {
        return type_pid;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public int getVod_total() {
        return vod_total;
    }

    public int getVod_serial() {
        return vod_serial;
    }

    public int getVid() {
        return vid;
    }

    public String getCheck_page_url() {
        return check_page_url;
    }

    public List<VideoDetailBean> getVod_collection() {
        return vod_collection;
    }
}
