/*
 * Holds one download record as plain fields with getters and setters. VideoDownloadDbHelper stores
 * the whole object as JSON and also copies collection_id and complete into their own columns.
 */
package com.obdara.hledo.data.database.local.table;

/** A downloaded (or downloading) episode, a row of the local downloads table (VideoDownloadDbHelper). */
public class VideoDownloadEntity {
    /**
     * Gson uses the field names as JSON keys, so renaming a field leaves that field unfilled when
     * rows stored before the rename are read back. The id field exists only in the JSON, because
     * the table keys its rows by collection_id.
     */
    private int id;
    private String complete_name;
    private String coverUrl;
    private String name;
    private String lastName;
    private int videoType;
    private int collection;
    /**
     * collection_id is the download table's primary key, so inserting a second record with the
     * same value replaces the first.
     */
    private int collection_id;
    private String vod_token;
    private String cur_time;
    private String url;
    private int video_position;
    /**
     * complete is stored twice, in its own column and inside the JSON. An insert writes both from
     * the same object.
     */
    private int complete;
    private long size;
    private String streamid;
    private int status;
    private String orginal_url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getComplete_name() { return complete_name; }
    public void setComplete_name(String complete_name) { this.complete_name = complete_name; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public int getCollection() { return collection; }
    public void setCollection(int collection) { this.collection = collection; }
    /**
     * Changing collection_id and inserting again adds a new row, and the row under the old value
     * stays in place.
     */
    public int getCollection_id() { return collection_id; }
    public void setCollection_id(int collection_id) { this.collection_id = collection_id; }
    public String getVod_token() { return vod_token; }
    public void setVod_token(String vod_token) { this.vod_token = vod_token; }
    public String getCur_time() { return cur_time; }
    public void setCur_time(String cur_time) { this.cur_time = cur_time; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getVideo_position() { return video_position; }
    public void setVideo_position(int video_position) { this.video_position = video_position; }
    public int getComplete() { return complete; }
    public void setComplete(int complete) { this.complete = complete; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getStreamid() { return streamid; }
    public void setStreamid(String streamid) { this.streamid = streamid; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getOrginal_url() { return orginal_url; }
    public void setOrginal_url(String orginal_url) { this.orginal_url = orginal_url; }
}
