/*
 * Part of the backend stand-in (see BackendServer): the community (post classifies, posts with
 * their comments, collects and follows, new posts with uploaded cover pictures) and the
 * knowledge channels with their items. A post's counts and the viewer's collect / follow flags
 * are derived from the comments, collects and follows kept.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Each handler that register adds reads or changes BackendServer's in-memory collections through
 * find, where and collection, and answers through ok, fail, entity or page. All these paths start
 * with /rest/au/, so dispatch refuses a request without a session before any handler runs, and
 * req.user is set inside them. The post helper copies a stored post and adds its counts and the
 * viewer's flags, counted again from comments, collects and follows on every call. Pages of posts
 * are sorted newest updateTime first. mark registers a pair of routes, turning "collect" into
 * "cancelCollect": adding skips a mark the user already has, so collecting twice leaves one entry,
 * while cancelling removes every match.
 */
class CommunityRoutes {
    private static final String P = "/rest/au/newRetail/training/";

    static void register(final BackendServer s) {
        // 社区
        s.route(P + "community/communityPostClassify/list", req -> list(s.collection("communityPostClassifies")));
        s.route(P + "community/communityPost/page", req -> {
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject post : s.where("communityPosts", "classifyId", req.param("classifyId"))) {
                posts.add(post(s, post, req));
            }
            posts.sort(Comparator.comparing((JSONObject post) -> TypeUtils.castToDate(post.get("updateTime"))).reversed());
            return BackendServer.page(req, posts);
        });
        s.route(P + "community/communityPost/getById", req -> {
            JSONObject post = s.find("communityPosts", req.param("id"));
            return post == null ? BackendServer.fail("帖子不存在") : BackendServer.entity(post(s, post, req));
        });
        // 帖子正文页：帖子、正文和评论
        s.route(P + "community/communityPost/view", req -> {
            JSONObject post = s.find("communityPosts", req.param("id"));
            if (post == null) {
                return BackendServer.fail("帖子不存在");
            }
            JSONObject view = post(s, post, req);
            view.put("commentList", s.where("communityComments", "postId", post.get("id")));
            return BackendServer.entity(view);
        });
        s.route(P + "community/communityComment/save", req -> comment(s, req));
        mark(s, "collect", "communityCollects");
        mark(s, "follow", "communityFollows");
        s.route(P + "community/communityPost/save", req -> {
            JSONObject reply = s.saveTo("communityPosts", "title", "classifyId", "communityPostCover").handle(req);
            JSONObject post = reply.getJSONObject("entity");
            if (post != null) {
                JSONArray covers = new JSONArray();
                for (String url : post.getString("communityPostCover").split(",")) {
                    covers.add(new JSONObject().fluentPut("imageUrl", url));
                }
                post.put("communityPostCoverList", covers);
                post.put("brief", post.getString("content"));
                post.put("authorRealName", req.user.getString("realName"));
                post.put("authorHeadIcon", req.user.getString("headIcon"));
                post.put("updateTime", System.currentTimeMillis());
                post.put("clickCount", 0);
            }
            return reply;
        });
        // 知识
        s.route(P + "knowledge/infoChannel/list", req -> list(s.collection("infoChannels")));
        s.route(P + "knowledge/infoItem/page", req -> BackendServer.page(req, s.where("infoItems", "channelId", req.param("channelId"))));
        s.route(P + "knowledge/infoItem/click", req -> {
            JSONObject item = s.find("infoItems", req.param("id"));
            if (item == null) {
                return BackendServer.fail("内容不存在");
            }
            item.put("clickCount", item.getLongValue("clickCount") + 1);
            return BackendServer.ok();
        });
        s.route(P + "knowledge/infoItem/view", req -> {
            JSONObject item = s.find("infoItems", req.param("id"));
            return item == null ? BackendServer.fail("内容不存在") : BackendServer.entity(item);
        });
    }

    private static JSONObject list(List<?> items) {
        JSONObject reply = BackendServer.ok();
        reply.put("list", items);
        return reply;
    }

    /** A post as the app reads it: its counts and whether the signed-in user collects / follows it. */
    private static JSONObject post(BackendServer s, JSONObject stored, BackendServer.Req req) {
        JSONObject post = new JSONObject(true);
        post.putAll(stored);
        Object id = stored.get("id");
        Object user = req.user.get("id");
        post.put("commentCount", s.where("communityComments", "postId", id).size());
        post.put("collectCount", s.where("communityCollects", "postId", id).size());
        post.put("followCount", s.where("communityFollows", "postId", id).size());
        post.put("isCollect", !s.where("communityCollects", "postId", id, "userId", user).isEmpty());
        post.put("isFollow", !s.where("communityFollows", "postId", id, "userId", user).isEmpty());
        return post;
    }

    /** A comment on a post (POST) or a reply to one of its comments (REPLY). */
    private static JSONObject comment(BackendServer s, BackendServer.Req req) {
        JSONObject post = s.find("communityPosts", req.param("postId"));
        String content = req.param("commentContent");
        if (post == null) {
            return BackendServer.fail("帖子不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return BackendServer.fail("请填写评论内容");
        }
        JSONObject comment = new JSONObject(true);
        if ("REPLY".equals(req.param("replyType"))) {
            JSONObject target = s.find("communityComments", req.param("targetId"));
            if (target == null || !String.valueOf(post.get("id")).equals(target.getString("postId"))) {
                return BackendServer.fail("评论不存在");
            }
            comment.put("targetAccountId", target.get("commentAccountId"));
            comment.put("targetNickName", target.get("commentNickName"));
            comment.put("targetRealName", target.get("commentRealName"));
        } else if (!"POST".equals(req.param("replyType"))) {
            return BackendServer.fail("评论类型错误");
        }
        comment.put("id", s.newId());
        comment.put("postId", post.get("id"));
        comment.put("postTitle", post.get("title"));
        comment.put("replyType", req.param("replyType"));
        comment.put("targetId", Long.valueOf(req.param("targetId")));
        comment.put("commentAccountId", req.user.get("id"));
        comment.put("commentNickName", req.user.get("nickName"));
        comment.put("commentRealName", req.user.get("realName"));
        comment.put("commentContent", content);
        comment.put("createTime", System.currentTimeMillis());
        s.collection("communityComments").add(comment);
        return BackendServer.entity(comment);
    }

    /** collect / cancelCollect, follow / cancelFollow of the post with the given id. */
    private static void mark(final BackendServer s, String name, final String marks) {
        String cancel = "cancel" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        s.route(P + "community/communityPost/" + name, req -> {
            if (s.find("communityPosts", req.param("id")) == null) {
                return BackendServer.fail("帖子不存在");
            }
            if (s.where(marks, "postId", req.param("id"), "userId", req.user.get("id")).isEmpty()) {
                s.collection(marks).add(new JSONObject(true).fluentPut("postId", Long.valueOf(req.param("id")))
                        .fluentPut("userId", req.user.get("id")));
            }
            return BackendServer.ok();
        });
        s.route(P + "community/communityPost/" + cancel, req -> {
            s.collection(marks).removeAll(s.where(marks, "postId", req.param("id"), "userId", req.user.get("id")));
            return BackendServer.ok();
        });
    }
}
