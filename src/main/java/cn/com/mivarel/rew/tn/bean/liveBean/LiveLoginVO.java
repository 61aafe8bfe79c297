/*
 * Holds the values of a live-session login, namely identifier, app ID, account type, user
 * signature and chat room ID, through plain getters and setters.
 */
package cn.com.mivarel.rew.tn.bean.liveBean;

public class LiveLoginVO {
    private String identifier;
    /**
     * sdkAppID is a boxed Integer and stays null until set, while accType is a primitive that
     * defaults to 0. Unboxing getSdkAppID() into an int throws on null.
     */
    private Integer sdkAppID;
    private int accType;
    private String userSig;
    private String chatRoomId;

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getChatRoomId() {
        return this.chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }



    public Integer getSdkAppID() {
        return this.sdkAppID;
    }

    public void setSdkAppID(Integer sdkAppID) {
        this.sdkAppID = sdkAppID;
    }


    public int getAccType() {
        return this.accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }


    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
