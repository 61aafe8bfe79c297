/*
 * The routes of the backend stand-in (see BackendServer), grouped by the app's modules. Each maps
 * a path to a collection of the seed data and an operation on it.
 */
package backend;

class Routes {

    static void register(BackendServer s) {
        // 公司申请
        s.route("/api/netFile/config/companyApplyInfo/save",
                s.saveTo("companyApplyInfo", "companyName", "contactName", "contactPhone", "contactMail"));
        // 考试、测验
        PaperRoutes.registerExams(s);
        PaperRoutes.registerTests(s);
        // 通讯录
        MaillistRoutes.register(s);
        // 登录、首页、我的
        MineRoutes.register(s);
        // 课程、学习、直播
        CourseRoutes.register(s);
        // 社区、知识
        CommunityRoutes.register(s);
        // 网盘、记事
        DriveRoutes.register(s);
    }
}
