/*
 * Mutable data holder for an item entry: a name, an int id, a type string, a state string, a
 * nullable Long mId and a nullable Integer liveStatus. The only constructor sets all six fields;
 * each field then has a plain getter and setter. Unlike Group it has no no-argument constructor.
 */
package cn.com.mivarel.rew.tn.coursemodule.contants;

public class Item {
    private String iName;
    private int iId;
    private String iType;
    private String iState;
    private Long mId;

    private Integer liveStatus;

    public Item(String iName, int iId, String iType, String iState, Long mId, Integer liveStatus) {
        this.iName = iName;
        this.iId = iId;
        this.iType = iType;
        this.iState = iState;
        this.mId = mId;
        this.liveStatus = liveStatus;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getiType() {
        return iType;
    }

    public void setiType(String iType) {
        this.iType = iType;
    }

    public String getiState() {
        return iState;
    }

    public void setiState(String iState) {
        this.iState = iState;
    }

    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }
}
