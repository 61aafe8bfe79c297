/*
 * Full URLs for the community feature, each built by appending a relative path to BASE_URL.
 * Because the root already ends in a slash, the paths start without one. The URLs cover post
 * paging and categories, comment paging and saving, following and collecting posts and cancelling
 * either, saving a post, uploading a cover image, and looking up a single post.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

public class CommunityContent {
    public static final String COMMUNITY_PAGE = BASE_URL + "rest/au/newRetail/training/community/communityPost/page";
    public static final String COMMUNITY_LIST = BASE_URL + "rest/au/newRetail/training/community/communityPostClassify/list";
    public static final String COMMUNITY_COMMENT_PAGE = BASE_URL + "rest/au/newRetail/training/community/communityComment/page";
    public static final String COMMUNITY_COMMENT_SAVE = BASE_URL + "rest/au/newRetail/training/community/communityComment/save";
    public static final String COMMUNITY_FOLLOW = BASE_URL + "rest/au/newRetail/training/community/communityPost/follow";
    public static final String COMMUNITY_COLLECT = BASE_URL + "rest/au/newRetail/training/community/communityPost/collect";
    public static final String COMMUNITY_CANCEL_FOLLOW = BASE_URL + "rest/au/newRetail/training/community/communityPost/cancelFollow";
    public static final String COMMUNITY_CANCEL_COLLECT = BASE_URL + "rest/au/newRetail/training/community/communityPost/cancelCollect";
    public static final String COMMUNITY_SAVE = BASE_URL + "rest/au/newRetail/training/community/communityPost/save";
    public static final String COMMUNITY_UP_IMAGE = BASE_URL + "rest/au/newRetail/training/community/communityPostCover/uploadImage";
    /**
     * Ends with "id=", so the post id is concatenated directly; for example, COMMUNITY_VIEW + 42
     * gives ".../communityPost/view?id=42".
     */
    public static final String COMMUNITY_VIEW = BASE_URL + "rest/au/newRetail/training/community/communityPost/view?id=";
    /**
     * Ends with a bare "?", so the caller appends the whole name=value query string itself.
     */
    public static final String COMMUNITY_BY = BASE_URL + "rest/au/newRetail/training/community/communityPost/getById?";
}
