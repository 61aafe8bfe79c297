/*
 * Describes a community post: classification, title and brief, author details, content locations,
 * engagement counters, audit and state strings, timestamps, compId, a cover list, and two flags
 * the field notes describe as followed and collected. Most members are direct getters and setters.
 * The two cover helpers at the end read the cover list, and checkExistCovers guards
 * getInfoCommunityPostCoverVO so that a null or empty list yields null rather than an exception.
 */
package cn.com.mivarel.rew.tn.bean.communitybean;

import java.util.Date;
import java.util.List;

public class CommunityPostEO {


    /**
     * 编号
     */
    private Long id;
    /**
     * May be null or empty, and the helpers at the bottom treat both as having no covers.
     * getCommunityPostCoverList returns the field itself, null included.
     */
    private List<CommunityPostCoverVO> communityPostCoverList;
    private Long classifyId;
    private String classifyName;

    private String title;

    private String brief;

    private Long authorAccountId;
    private String authorAccount;
    private String authorNickName;
    private String authorRealName;
    private String authorMobile;
    private String authorHeadIcon;

    /**
     * Four separate content location strings, each stored as given; nothing here builds one from
     * another.
     */
    private String contentUrl;
    private String contentSourcePath;
    private String contentSourceConfPath;
    private String contentPath;

    /**
     * The counters are boxed Longs, so each is null until set, and nothing here increments them.
     */
    private Long clickCount;
    private Long followCount;
    private Long collectCount;
    private Long commentCount;


    /**
     * auditStatus and state are separate free-form Strings, and no value set or transition is
     * enforced here.
     */
    private String auditStatus;
    private String auditAccount;

    private String state;

    private Date createTime;
    private Date updateTime;

    private Long compId;

        /**
         * Boxed Booleans, null until set. Their accessors are named getFollow/setFollow and
         * getCollect/setCollect, so JavaBeans introspection sees properties named follow and
         * collect, not isFollow and isCollect.
         */
        private Boolean isFollow;//是否关注
        private Boolean isCollect;//是否收藏

        public Boolean getFollow() {
            return isFollow;
        }

        public void setFollow(Boolean follow) {
            isFollow = follow;
        }

        public Boolean getCollect() {
            return isCollect;
        }

        public void setCollect(Boolean collect) {
            isCollect = collect;
        }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<CommunityPostCoverVO> getCommunityPostCoverList() {
        return communityPostCoverList;
    }

    public void setCommunityPostCoverList(List<CommunityPostCoverVO> communityPostCoverList) {
        this.communityPostCoverList = communityPostCoverList;
    }

    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public Long getAuthorAccountId() {
        return authorAccountId;
    }

    public void setAuthorAccountId(Long authorAccountId) {
        this.authorAccountId = authorAccountId;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public void setAuthorAccount(String authorAccount) {
        this.authorAccount = authorAccount;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public String getAuthorRealName() {
        return authorRealName;
    }

    public void setAuthorRealName(String authorRealName) {
        this.authorRealName = authorRealName;
    }

    public String getAuthorMobile() {
        return authorMobile;
    }

    public void setAuthorMobile(String authorMobile) {
        this.authorMobile = authorMobile;
    }

    public String getAuthorHeadIcon() {
        return authorHeadIcon;
    }

    public void setAuthorHeadIcon(String authorHeadIcon) {
        this.authorHeadIcon = authorHeadIcon;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentSourcePath() {
        return contentSourcePath;
    }

    public void setContentSourcePath(String contentSourcePath) {
        this.contentSourcePath = contentSourcePath;
    }

    public String getContentSourceConfPath() {
        return contentSourceConfPath;
    }

    public void setContentSourceConfPath(String contentSourceConfPath) {
        this.contentSourceConfPath = contentSourceConfPath;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public Long getClickCount() {
        return clickCount;
    }

    public void setClickCount(Long clickCount) {
        this.clickCount = clickCount;
    }

    public Long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(Long followCount) {
        this.followCount = followCount;
    }

    public Long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Long collectCount) {
        this.collectCount = collectCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditAccount() {
        return auditAccount;
    }

    public void setAuditAccount(String auditAccount) {
        this.auditAccount = auditAccount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCompId() {
        return compId;
    }

    public void setCompId(Long compId) {
        this.compId = compId;
    }

    /**
     * Returns the cover at coverIndex, or null when the list is null, empty or too short. For a
     * two-entry list, index 1 passes 2>1 and returns the second entry, while index 2 fails 2>2 and
     * returns null. A negative index passes the size test and reaches List.get, which throws
     * IndexOutOfBoundsException, so callers must pass zero or more.
     */
    public CommunityPostCoverVO getInfoCommunityPostCoverVO(int coverIndex){
        if(checkExistCovers() && this.communityPostCoverList.size()>coverIndex){
            return this.communityPostCoverList.get(coverIndex);
        }
        return null;
    }


    /**
     * True only for a non-null list with at least one entry. The null test must come first because
     * && stops there, skipping the size() call that would throw NullPointerException on a null
     * list.
     */
    public boolean checkExistCovers(){
        if(this.communityPostCoverList!=null && this.communityPostCoverList.size()>0){
            return true;
        }
        return false;
    }
}
