/*
 * The routes of the backend stand-in (see BackendServer), grouped by the app's modules. Each maps
 * a path to a collection of the seed data and an operation on it.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class Routes {

    static void register(BackendServer s) {
        // 登录、公司申请
        s.route("/rest/na/system/login", req -> {
            for (JSONObject user : s.where("users", "account", req.param("account"))) {
                if (user.getString("password").equals(req.param("password"))) {
                    JSONObject session = s.signIn(user);
                    JSONObject account = (JSONObject) user.clone();
                    account.remove("password");
                    session.put("account", account);
                    session.put("company", s.find("companies", user.get("cid")));
                    return BackendServer.entity(session);
                }
            }
            return BackendServer.fail("账号或密码错误");
        });
        s.route("/api/netFile/config/companyApplyInfo/save",
                s.saveTo("companyApplyInfo", "companyName", "contactName", "contactPhone", "contactMail"));
        // 考试、测验
        PaperRoutes.registerExams(s);
        PaperRoutes.registerTests(s);
    }
}
