package com.obdara.hledo.data.entry.vd;

import java.util.List;

/** One episode of a show, as the collection endpoints send it, plus the screens' own marks. */
public class VideoDetailBean {
    private int id;
    private int vod_id;
    private String title;
    private int collection;
    private String vod_url;
    private String ck;
    private String orginal_url;
    private String vod_token;
    private String cur_time;
    private int is_ad;
    private int is_p2p;
    private int vid;
    private String check_page_url;
    /** Marks of the short-video screen, not sent by the server. */
    private boolean isView;
    private boolean loadDraw;
    private int adPosition;

    /** An episode's id (collection_id in requests). */
    public int getId() {
        return id;
    }

    public int getVod_id() {
        return vod_id;
    }

    /** The episode's title, e.g. "第2集". */
    public String getTitle() {
        return title;
    }

    /** The episode's number within the show. */
    public int getCollection() {
        return collection;
    }

    /** The play URL; the short-video screen rewrites it before playing. */
    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }

    /** The play URL as the server sent it. */
    public String getOrginal_url() {
        return orginal_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public String getVod_token() {
        return vod_token;
    }

    public String getCur_time() {
        return cur_time;
    }

    /** 1: an ad may come before this episode. */
    public int getIs_ad() {
        return is_ad;
    }

    public int getIs_p2p() {
        return is_p2p;
    }

    /** 1: check page first, 2: show a tip. */
    public int getVid() {
        return vid;
    }

    public String getCheck_page_url() {
        return check_page_url;
    }

    /** Whether the episode is already watched (it is then not played again on the page). */
    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }

    public void setLoadDraw(boolean loadDraw) {
        this.loadDraw = loadDraw;
    }

    /** The episode's index in the full list, when it is shown in a shorter one. */
    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    /** The video screen's play data: the episode's index in its list, its parse lines (jx_json, read into
     * jx_json_instance by the screen) and its definitions' official URLs. */
    private int position;
    private String jx_json;
    private List<M3U8JsonEntry> jx_json_instance;
    private List<M3U8JsonEntry> official_json;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJx_json() {
        return jx_json;
    }

    public List<M3U8JsonEntry> getJx_json_instance() {
        return jx_json_instance;
    }

    public void setJx_json_instance(List<M3U8JsonEntry> jx_json_instance) {
        this.jx_json_instance = jx_json_instance;
    }

    public List<M3U8JsonEntry> getOfficial_json() {
        return official_json;
    }

    public int getAdPosition() {
        return adPosition;
    }
}
