/*
 * Serializable record of a capacity allotment, with storage and member limits, current usage, a
 * category, and entity bookkeeping such as id, timestamps, a deleted flag and authorizing account
 * and company. The @SerializedName annotation shows Gson fills it from JSON by field name. It only
 * stores values: nothing here checks that usage stays within its limits or computes what remains,
 * so a caller has to derive that itself. For example, storageSize 10737418240 minus
 * usedStorageSize 2147483648 leaves 8589934592 bytes.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CapacityVO implements Serializable {

    /**
     * Bytes, held as a long like storageSize.
     */
    private long usedStorageSize;

    /**
     * Member counts are plain ints with no bound check, so usedMemberSize may exceed memberSize if
     * the source data says so.
     */
    private int usedMemberSize;

    private int memberSize;

    /**
     * Kept as long because byte totals above 2147483647 (about 2 GB) would overflow an int.
     */
    private long storageSize;

    private String category;

    private int id;
    /**
     * "new" is a reserved word in Java, so the field is called newX and this annotation maps the
     * JSON key "new" onto it. Without it Gson would look for a "newX" key and leave the flag
     * false.
     */
    @SerializedName("new")
    private boolean newX;
    /**
     * Both timestamps stay raw strings; this class does no date parsing or formatting.
     */
    private String createTime;
    private String authAccount;
    private String authCompName;
    private int authCompId;
    private String updateTime;

    private int entityPK;

    private boolean deleted;

    /**
     * Held as an opaque string, so any JSON inside it is not turned into objects by Gson and must
     * be parsed separately.
     */
    private String jsonData;

    public long getUsedStorageSize() {
        return usedStorageSize;
    }

    public void setUsedStorageSize(long usedStorageSize) {
        this.usedStorageSize = usedStorageSize;
    }

    public int getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthAccount() {
        return authAccount;
    }

    public void setAuthAccount(String authAccount) {
        this.authAccount = authAccount;
    }

    public String getAuthCompName() {
        return authCompName;
    }

    public void setAuthCompName(String authCompName) {
        this.authCompName = authCompName;
    }

    public int getAuthCompId() {
        return authCompId;
    }

    public void setAuthCompId(int authCompId) {
        this.authCompId = authCompId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUsedMemberSize() {
        return usedMemberSize;
    }

    public void setUsedMemberSize(int usedMemberSize) {
        this.usedMemberSize = usedMemberSize;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isNewX() {
        return newX;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public int getEntityPK() {
        return entityPK;
    }

    public void setEntityPK(int entityPK) {
        this.entityPK = entityPK;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
