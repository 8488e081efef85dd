package com.obdara.hledo.data.entry.vd;

import java.util.List;

/** A video's detail, as the detail endpoints send it: its info, its episodes and its collections. */
public class VideoDetailEntity {
    private int id;
    private String vod_name;
    private String vod_pic;
    /** 1 film, 2 series, 3 variety, 4 animation, 31 short series. */
    private int type_pid;
    private int is_selected;
    private long server_time;
    private String vod_area;
    private String vod_year;
    private String vod_tag;
    private String vod_douban_score;
    /** 1: finished, vod_total episodes; otherwise vod_serial so far. */
    private int vod_isend;
    private int vod_total;
    private int vod_serial;
    private String vod_from_id;
    private int upload_user_id;
    private String upload_user_name;
    private String upload_user_head_img;
    /** 1: check page first (check_page_url), 2: VIP only. */
    private int vid;
    private String check_page_url;
    /** The episodes. */
    private List<VideoDetailBean> vod_collection;
    /** The collections (seasons) this video belongs to, itself included. */
    private List<ExtraListEntry> extra_list;

    public int getId() { return id; }
    public String getVod_name() { return vod_name; }
    public String getVod_pic() { return vod_pic; }
    public int getType_pid() { return type_pid; }
    public String getVod_area() { return vod_area; }
    public String getVod_year() { return vod_year; }
    public String getVod_tag() { return vod_tag; }
    public String getVod_douban_score() { return vod_douban_score; }
    public int getVod_isend() { return vod_isend; }
    public int getVod_total() { return vod_total; }
    public int getVod_serial() { return vod_serial; }
    public String getVod_from_id() { return vod_from_id; }
    public int getUpload_user_id() { return upload_user_id; }
    public String getUpload_user_name() { return upload_user_name; }
    public String getUpload_user_head_img() { return upload_user_head_img; }
    public int getVid() { return vid; }
    public String getCheck_page_url() { return check_page_url; }
    public List<VideoDetailBean> getVod_collection() { return vod_collection; }
    public List<ExtraListEntry> getExtra_list() { return extra_list; }

    public int getIs_selected() {
        return is_selected;
    }

    public long getServer_time() {
        return server_time;
    }
}
