/*
 * Part of the backend stand-in (see BackendServer): courses, my courses, view history, tasks,
 * learning statistics and live classes. Lists are read from the seed and from what the user
 * saved: a task is today's while it runs, future before it starts, completed once it ended or its
 * exam was handed in; my courses and the live list follow the saved user courses.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourseRoutes {
    private static final String P = "/rest/au/newRetail/training/";

    private static long time(JSONObject item, String field) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getString(field)).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's tasks in one of the lists: "today", "future" or "completed". */
    private static List<JSONObject> tasks(BackendServer s, BackendServer.Req req, String list) {
        long now = System.currentTimeMillis();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject task : s.where("taskReceivers", "userId", req.user.get("id"))) {
            boolean handedIn = !s.where("examResults", "taskReceiveId", task.get("id"), "submitState", "SUBMITTED").isEmpty();
            boolean completed = handedIn || "CLOSED".equals(task.getString("state")) || time(task, "endTime") < now;
            boolean future = !completed && time(task, "startTime") > now;
            String in = completed ? "completed" : future ? "future" : "today";
            if (in.equals(list)) {
                out.add(task);
            }
        }
        return out;
    }

    /** A user course with its course. */
    private static JSONObject userCourse(BackendServer s, JSONObject userCourse) {
        JSONObject out = (JSONObject) userCourse.clone();
        out.put("course", s.find("courses", userCourse.get("courseId")));
        return out;
    }

    private static Set<String> myCourseIds(BackendServer s, BackendServer.Req req) {
        Set<String> ids = new HashSet<>();
        for (JSONObject userCourse : s.where("userCourses", "userId", req.user.get("id"))) {
            ids.add(userCourse.getString("courseId"));
        }
        return ids;
    }

    /** Live courses, each marked whether it is among the user's courses. */
    private static List<JSONObject> liveCourses(BackendServer s, BackendServer.Req req, boolean mineOnly) {
        Set<String> mine = myCourseIds(s, req);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.collection("liveCourses")) {
            JSONObject live = (JSONObject) ((JSONObject) o).clone();
            live.put("inUserCourse", mine.contains(live.getString("courseId")));
            if (!mineOnly || live.getBooleanValue("inUserCourse")) {
                out.add(live);
            }
        }
        return out;
    }

    /** Every section of every course's chapters. */
    private static List<JSONObject> sections(BackendServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object course : s.collection("courses")) {
            for (Object chapter : ((JSONObject) course).getJSONArray("childList")) {
                for (Object section : ((JSONObject) chapter).getJSONArray("sectionList")) {
                    out.add((JSONObject) section);
                }
            }
        }
        return out;
    }

    static void register(final BackendServer s) {
        // 课程
        s.route(P + "courseType/list", req -> list(s.where("courseTypes")));
        s.route(P + "course/page", req -> {
            List<JSONObject> found = new ArrayList<>();
            String name = req.param("course.name");
            for (JSONObject course : s.where("courses", "typeId", req.param("course.typeId"))) {
                if (name == null || course.getString("name").contains(name)) {
                    found.add(course);
                }
            }
            return BackendServer.page(req, found);
        });
        s.route(P + "course/byModule", req -> {
            List<JSONObject> found = s.where("courses", "typeId", req.param("courseTypeId"));
            int max = req.param("maxCount") == null ? found.size() : Integer.parseInt(req.param("maxCount"));
            return list(found.subList(0, Math.min(max, found.size())));
        });
        s.route(P + "course/getById/(\\d+)", req -> {
            JSONObject course = s.find("courses", req.path.substring(req.path.lastIndexOf('/') + 1));
            return course == null ? BackendServer.fail("课程不存在") : BackendServer.entity(course);
        });
        s.route(P + "section/getById/(\\d+)", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            for (JSONObject section : sections(s)) {
                if (id.equals(section.getString("id"))) {
                    return BackendServer.entity(section);
                }
            }
            return BackendServer.fail("小节不存在");
        });
        // 文档小节的文件，取自网盘文件夹
        s.route(P + "section/downFile", req -> {
            for (JSONObject section : sections(s)) {
                String file = section.getString("docFilePath");
                if (file != null && file.equals(req.param("file"))) {
                    try {
                        return BackendServer.file(Files.readAllBytes(new File(new File(
                                CourseRoutes.class.getResource("drive").toURI()), file).toPath()));
                    } catch (IOException | java.net.URISyntaxException e) {
                        return BackendServer.fail("文件不存在");
                    }
                }
            }
            return BackendServer.fail("文件不存在");
        });
        // 课程的测验：每张试卷连同用户的进度（最近交卷的结果，或未交卷的当前题）
        s.route(P + "exam/testPaper/list", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject paper : s.where("testPapers", "courseId", req.param("courseId"))) {
                JSONObject item = new JSONObject(true);
                item.put("testPaperId", paper.get("id"));
                item.put("testPaperName", paper.get("name"));
                item.put("courseId", paper.get("courseId"));
                item.put("courseName", paper.get("courseName"));
                item.put("credit", paper.get("credit"));
                item.put("questionNum", s.where("testQuestions", "testPaperId", paper.get("id")).size());
                item.put("state", "UNSTART");
                item.put("curtQuestionIndex", 0);
                Set<String> passed = new HashSet<>();
                for (JSONObject result : s.where("testResults", "testPaperId", paper.get("id"), "passState", "SUCCESS")) {
                    passed.add(result.getString("userId"));
                }
                item.put("passCount", passed.size());
                for (JSONObject result : s.where("testResults", "userId", req.user.get("id"), "testPaperId", paper.get("id"))) {
                    boolean submitted = "SUBMITTED".equals(result.getString("submitState"));
                    item.put("state", submitted ? result.getString("passState") : "UNSTART");
                    item.put("curtQuestionIndex", submitted ? 0 : result.getIntValue("curtQuestionIndex"));
                }
                out.add(item);
            }
            return list(out);
        });
        // 我的课程、学习记录
        s.route(P + "userCourse/save", req -> {
            String courseId = req.param("userCourse.courseId");
            if (s.find("courses", courseId) == null) {
                return BackendServer.fail("课程不存在");
            }
            List<JSONObject> saved = s.where("userCourses", "userId", req.user.get("id"), "courseId", courseId);
            if (!saved.isEmpty()) {
                return BackendServer.entity(userCourse(s, saved.get(0)));
            }
            JSONObject item = new JSONObject(true);
            item.put("id", s.newId());
            item.put("userId", req.user.get("id"));
            item.put("courseId", Long.parseLong(courseId));
            item.put("courseName", req.param("userCourse.courseName"));
            item.put("progressRatio", 0);
            s.collection("userCourses").add(item);
            return BackendServer.entity(userCourse(s, item));
        });
        s.route(P + "userCourse/page", req -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject item : s.where("userCourses", "userId", req.user.get("id"))) {
                mine.add(userCourse(s, item));
            }
            return BackendServer.page(req, mine);
        });
        s.route(P + "userCourse/delete/(\\d+)", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            return s.collection("userCourses").removeAll(s.where("userCourses", "id", id, "userId", req.user.get("id")))
                    ? BackendServer.ok() : BackendServer.fail("课程不存在");
        });
        s.route(P + "courseViewHistory/save", s.saveTo("courseViewHistory", "courseViewHistory.courseId"));
        s.route(P + "learnProgress/todayLearnStat", req -> {
            Set<String> courses = new HashSet<>();
            int seconds = 0;
            for (JSONObject view : s.where("courseViewHistory", "userId", req.user.get("id"))) {
                courses.add(view.getString("courseViewHistory.courseId"));
                seconds += view.getIntValue("courseViewHistory.learnSecond");
            }
            JSONObject stat = new JSONObject(true);
            stat.put("todayLearnMinute", seconds / 60);
            stat.put("todayLearnCourseCount", courses.size());
            return BackendServer.entity(stat);
        });
        // 学习统计页：按课程累计的学习时长
        s.route(P + "learnProgress/learnStatistics", req -> {
            Map<String, Integer> seconds = new LinkedHashMap<>();
            for (JSONObject view : s.where("courseViewHistory", "userId", req.user.get("id"))) {
                JSONObject course = s.find("courses", view.getString("courseViewHistory.courseId"));
                String name = course == null ? view.getString("courseViewHistory.courseName") : course.getString("name");
                seconds.merge(String.valueOf(name), view.getIntValue("courseViewHistory.learnSecond"), Integer::sum);
            }
            int total = 0;
            StringBuilder rows = new StringBuilder();
            for (Map.Entry<String, Integer> course : seconds.entrySet()) {
                total += course.getValue();
                rows.append("<li>").append(course.getKey().replace("&", "&amp;").replace("<", "&lt;"))
                        .append("：").append(course.getValue() / 60).append("分钟</li>");
            }
            return BackendServer.file(("<html><head><meta charset=\"utf-8\"><title>学习统计</title></head><body><h1>学习统计</h1>"
                    + "<p>累计学习" + total / 60 + "分钟，共" + seconds.size() + "门课程</p><ul>" + rows + "</ul></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        // 任务
        s.route(P + "taskReceiver/todayWaitingPage", req -> BackendServer.page(req, tasks(s, req, "today")));
        s.route(P + "taskReceiver/futureWaitingPage", req -> BackendServer.page(req, tasks(s, req, "future")));
        s.route(P + "taskReceiver/completedPage", req -> BackendServer.page(req, tasks(s, req, "completed")));
        s.route(P + "taskReceiver/getByTaskId", req -> {
            List<JSONObject> found = s.where("taskReceivers", "userId", req.user.get("id"), "taskId", req.param("taskId"));
            return found.isEmpty() ? BackendServer.fail("任务不存在") : BackendServer.entity(found.get(0));
        });
        s.route(P + "taskReceiver/updateTaskTip", req -> {
            List<JSONObject> found = s.where("taskReceivers", "id", req.param("taskReceiveId"), "userId", req.user.get("id"));
            if (found.isEmpty() || req.param("taskTip") == null) {
                return BackendServer.fail("任务不存在");
            }
            found.get(0).put("taskTip", Boolean.parseBoolean(req.param("taskTip")));
            return BackendServer.ok();
        });
        // 直播
        s.route(P + "liveCourse/liveCoursePage", req -> BackendServer.page(req, liveCourses(s, req, false)));
        s.route(P + "userCourse/myTodayLiveCourse", req -> list(liveCourses(s, req, true)));
        s.route(P + "liveCourse/studentEnterLiveRoom", req -> {
            List<JSONObject> found = s.where("liveCourses", "sectionId", req.param("id"));
            return found.isEmpty() ? BackendServer.fail("直播不存在") : BackendServer.entity(found.get(0));
        });
    }

    private static JSONObject list(List<JSONObject> items) {
        JSONObject reply = BackendServer.ok();
        reply.put("list", items);
        return reply;
    }
}
