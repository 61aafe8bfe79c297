/*
 * Part of the backend stand-in (see BackendServer): sign-in and sign-out, the home page's modules
 * and banners, the user's messages, task tips, feedback, and the profile updates of the Mine tab.
 * A user message joins the user's read state with its message (messages).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MineRoutes {
    private static final String P = "/rest/au/newRetail/training/";
    private static final String EMP = "/rest/au/common/sysMgr/employee/";

    static void register(BackendServer s) {
        // 登录：账号密码对上的用户得到会话
        s.route("/rest/na/system/login", req -> {
            for (JSONObject user : s.where("users", "account", req.param("account"))) {
                if (user.getString("password").equals(req.param("password"))) {
                    JSONObject fontUser = s.signIn(user);
                    fontUser.put("account", account(user));
                    fontUser.put("company", s.find("companies", user.get("cid")));
                    return BackendServer.entity(fontUser);
                }
            }
            return BackendServer.fail("账号或密码错误");
        });
        s.route("/rest/na/system/logout", req -> {
            s.signOut(req.param("token"));
            return BackendServer.ok();
        });
        // 首页
        s.route(P + "downNaviConf/getPageModule", req ->
                list(s.where("appModules", "downNaviCode", req.param("downNaviCode"))));
        s.route(P + "banner/getPageBanner", req -> list(s.where("banners", "pageCode", req.param("pageCode"))));
        s.route(P + "taskReceiver/getTaskTipList", req ->
                list(s.where("taskReceivers", "userId", req.user.get("id"), "taskTip", true)));
        // 消息
        s.route(P + "userMessage/importantList", req -> {
            List<JSONObject> important = new ArrayList<>();
            for (JSONObject message : userMessages(s, req, null)) {
                if (message.getJSONObject("messageEO").getBooleanValue("important")) {
                    important.add(message);
                }
            }
            return list(important);
        });
        s.route(P + "userMessage/page", req -> BackendServer.page(req, userMessages(s, req, req.param("msgCategoryCode"))));
        s.route(P + "userMessage/getMessageById", req -> BackendServer.entity(s.find("messages", req.param("id"))));
        s.route(P + "userMessage/listMessageCategory", req -> list(s.collection("messageCategories")));
        s.route(P + "userMessage/setReadState/(\\d+)", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            for (JSONObject mine : s.where("userMessages", "id", id, "userId", req.user.get("id"))) {
                mine.put("readState", 1);
            }
            return BackendServer.ok();
        });
        s.route(P + "userMessage/hasUnreadMessage", req ->
                BackendServer.entity(!s.where("userMessages", "userId", req.user.get("id"), "readState", 0).isEmpty()));
        // 意见反馈
        s.route(P + "userFeedbackCategory/list", req -> list(s.collection("feedbackCategories")));
        s.route(P + "userFeedback/save", s.saveTo("userFeedbacks", "userFeedback.msgContent"));
        // 个人资料
        s.route(EMP + "updateNickName", req -> {
            String nickName = req.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                return BackendServer.fail("昵称不能为空");
            }
            req.user.put("nickName", nickName);
            return BackendServer.entity(account(req.user));
        });
        s.route(EMP + "updateSex", req -> {
            if (!Arrays.asList("Male", "Female", "Secret").contains(req.param("sex"))) {
                return BackendServer.fail("请选择性别");
            }
            req.user.put("sex", req.param("sex"));
            return BackendServer.entity(account(req.user));
        });
    }

    private static JSONObject list(List<?> items) {
        JSONObject reply = BackendServer.ok();
        reply.put("list", items);
        return reply;
    }

    /** The profile part of a user, without the password. */
    private static JSONObject account(JSONObject user) {
        JSONObject account = new JSONObject(true);
        for (String field : new String[]{"id", "account", "realName", "nickName", "sex", "birthday", "headIcon"}) {
            account.put(field, user.get(field));
        }
        return account;
    }

    /** The signed-in user's messages (of a category, when given), newest first, each with its message. */
    private static List<JSONObject> userMessages(BackendServer s, BackendServer.Req req, String category) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject mine : s.where("userMessages", "userId", req.user.get("id"))) {
            JSONObject message = s.find("messages", mine.get("msgId"));
            if (category == null || category.equals(message.getString("msgCategoryCode"))) {
                JSONObject joined = (JSONObject) mine.clone();
                joined.put("msgTitle", message.get("msgTitle"));
                joined.put("messageEO", message);
                out.add(joined);
            }
        }
        out.sort((a, b) -> b.getJSONObject("messageEO").getString("sendTime")
                .compareTo(a.getJSONObject("messageEO").getString("sendTime")));
        return out;
    }
}
