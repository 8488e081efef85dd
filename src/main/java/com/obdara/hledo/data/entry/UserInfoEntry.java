/*
 * Carries a comment author's avatar, nickname and user id. Only the nickname has a getter, so the
 * other two fields can be set but not read back.
 */
package com.obdara.hledo.data.entry;

/** A comment's author. */
public class UserInfoEntry {
    private String head_img;
    private String nickname;
    private String user_id;

    public void setHead_img(String head_img) { this.head_img = head_img; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getNickname() { return nickname; }
}
