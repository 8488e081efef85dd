package com.obdara.hledo.data.entry.sight;

/** What the slide check page hands back through its JS bridge. */
public class SightLookVerifyEntry {
    private String session_id;
    private String sig;
    private String nc_token;

    public String getSession_id() {
        return session_id;
    }

    public String getSig() {
        return sig;
    }

    public String getNc_token() {
        return nc_token;
    }
}
