// Stand-in for the moqi ad SDK (not available): the reward video's request properties.
package com.moqi.sdk.manager;

public class MQRewardProperty {
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
