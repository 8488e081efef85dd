/*
 * Holds one comment of a video as a plain object. Every field has a setter, but only id, content,
 * user_id and user_info have getters, so pid, create_at and discuss_count cannot be read back
 * here.
 */
package com.obdara.hledo.data.entry.sight;

import com.obdara.hledo.data.entry.UserInfoEntry;

/** A comment of a video (minimal: the members the video screen's model uses). */
public class CommentSightLookListEntry {
    private int id;
    private int pid;
    private String content;
    private String create_at;
    /**
     * user_id is kept as text. SightLookCommentItemViewModel compares it with the stored user id
     * to decide whether the comment is the user's own.
     */
    private String user_id;
    private int discuss_count;
    /**
     * user_info stays null until it is set, so code that reads the nickname through getUser_info
     * must check it first.
     */
    private UserInfoEntry user_info;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setPid(int pid) { this.pid = pid; }
    public void setContent(String content) { this.content = content; }
    public void setCreate_at(String create_at) { this.create_at = create_at; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public void setDiscuss_count(int discuss_count) { this.discuss_count = discuss_count; }
    public void setUser_info(UserInfoEntry user_info) { this.user_info = user_info; }
    public String getContent() { return content; }
    public String getUser_id() { return user_id; }
    public UserInfoEntry getUser_info() { return user_info; }
}
