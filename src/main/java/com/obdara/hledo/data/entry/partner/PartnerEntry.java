package com.obdara.hledo.data.entry.partner;

import java.util.List;

/** The user's partner (invite) data; rewards are in seconds. */
public class PartnerEntry {
    private String invited_by;
    private int invited_count;
    private long invited_reward;
    private String wx_app_url;
    private String share_text;
    private List<InvitedConf> invited_conf;

    public String getInvited_by() {
        return invited_by;
    }

    public int getInvited_count() {
        return invited_count;
    }

    public long getInvited_reward() {
        return invited_reward;
    }

    public String getWx_app_url() {
        return wx_app_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public List<InvitedConf> getInvited_conf() {
        return invited_conf;
    }

    /** An extra reward at a number of invited users; a VIP reward of 0 is for life. */
    public static class InvitedConf {
        private int invited_user;
        private long invited_reward_vip;

        public int getInvited_user() {
            return invited_user;
        }

        public long getInvited_reward_vip() {
            return invited_reward_vip;
        }
    }
}
