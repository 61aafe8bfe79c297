/*
 * Mutable data holder for a group entry: a name, an int id, a category name, a state string, a
 * nullable Long mId and a nullable Integer liveStatus. It has a no-argument constructor for
 * filling by setters and one that sets all six fields. Each field has a plain getter and setter.
 */
package cn.com.mivarel.rew.tn.coursemodule.contants;

public class Group {
    private String gName;
    private int gId;
    private String CategoryName;
    private String gState;
    private Long mId;

    private Integer liveStatus;

    public Group() {
    }

    public Group(String gName, int gId, String categoryName, String gState, Long mId, Integer liveStatus) {
        this.gName = gName;
        this.gId = gId;
        // The field name starts with a capital letter while the parameter does not, so no this
        // qualifier is needed.
        CategoryName = categoryName;
        this.gState = gState;
        this.mId = mId;
        this.liveStatus = liveStatus;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getgState() {
        return gState;
    }

    public void setgState(String gState) {
        this.gState = gState;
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
