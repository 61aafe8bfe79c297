/*
 * Part of the backend stand-in (see BackendServer): the contacts. Departments form a tree (each
 * has a parentId, 0 at the top); employees belong to a department (deptId). Both lists are the
 * items of the signed-in user's company whose field equals the request's parameter.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class MaillistRoutes {

    static void register(BackendServer s) {
        // 下级部门
        s.route("/rest/au/common/sysMgr/department/list", list(s, "departments", "parentId"));
        // 部门员工
        s.route("/rest/au/common/sysMgr/employee/list", list(s, "employees", "deptId"));
    }

    /** The items of the user's company whose field equals the parameter of the same name. */
    private static BackendServer.Handler list(BackendServer s, String collection, String field) {
        return req -> {
            String value = req.param(field);
            if (value == null || value.isEmpty()) {
                return BackendServer.fail("缺少" + field);
            }
            JSONObject reply = BackendServer.ok();
            reply.put("list", s.where(collection, "compId", req.user.get("cid"), field, value));
            return reply;
        };
    }
}
