/*
 * Describes one comment with both sides of the exchange. It holds the post it belongs to and the
 * target it answers, given by replyType and targetId. For both the commenting account and the
 * target account it keeps id, nickname, real name and head icon, along with the content, creation
 * time and compId. It is a plain holder whose getters and setters read and write fields directly,
 * and it does not implement Serializable.
 */
package cn.com.mivarel.rew.tn.bean.communitybean;

import java.util.Date;

public class CommunityCommentEO {
    private Long postId;
    private String postTitle;
    /**
     * replyType tells how to read targetId; per its note, that is a post or another comment. Both
     * are stored as given with no check that they agree, so code resolving targetId must read
     * replyType first.
     */
    private String replyType;//评论对象类型：社区、评论
    private Long targetId;//评论的目标对象-文章 / 评论的id
    /**
     * The comment fields describe the author of this comment, and the target fields below describe
     * the account being answered. Each group repeats id, nickname, real name and icon, so both
     * sides can be shown from this object alone.
     */
    private Long commentAccountId;
    private String commentNickName;
    private String commentRealName;
    private String commentHeadIcon;

    private String commentContent;
    private Long targetAccountId;
    private String targetNickName;
    private String targetRealName;
    private String targetHeadIcon;
    private Date createTime;
    private Long compId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getCommentAccountId() {
        return commentAccountId;
    }

    public void setCommentAccountId(Long commentAccountId) {
        this.commentAccountId = commentAccountId;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public String getCommentRealName() {
        return commentRealName;
    }

    public void setCommentRealName(String commentRealName) {
        this.commentRealName = commentRealName;
    }

    public String getCommentHeadIcon() {
        return commentHeadIcon;
    }

    public void setCommentHeadIcon(String commentHeadIcon) {
        this.commentHeadIcon = commentHeadIcon;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public Long getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(Long targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getTargetRealName() {
        return targetRealName;
    }

    public void setTargetRealName(String targetRealName) {
        this.targetRealName = targetRealName;
    }

    public String getTargetHeadIcon() {
        return targetHeadIcon;
    }

    public void setTargetHeadIcon(String targetHeadIcon) {
        this.targetHeadIcon = targetHeadIcon;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCompId() {
        return compId;
    }

    public void setCompId(Long compId) {
        this.compId = compId;
    }
}
