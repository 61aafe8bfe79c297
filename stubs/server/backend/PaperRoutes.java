/*
 * Part of the backend stand-in (see BackendServer): papers that a user answers, shared by the
 * exams and the course tests, which differ only in their names. A started paper becomes a result
 * of the signed-in user; each submitted answer replaces the kept answers of its question; handing
 * in scores the kept answers against the seeded right ones.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class PaperRoutes {
    static final String[] TYPES = {"SINGLE", "MULTIPLE", "TRUE_FALSE"};
    static final String[] LISTS = {"singleChoice", "multipleChoice", "trueFalse"};

    private final BackendServer s;
    /** "exam" or "test": the names below are built from it. */
    private final String kind;
    private final String papers;
    private final String questions;
    private final String results;
    private final String answers;
    private final String paperId;
    private final String resultId;

    PaperRoutes(BackendServer s, String kind) {
        this.s = s;
        this.kind = kind;
        this.papers = kind + "Papers";
        this.questions = kind + "Questions";
        this.results = kind + "Results";
        this.answers = kind + "Answers";
        this.paperId = kind + "PaperId";
        this.resultId = kind + "ResultId";
    }

    private static String cap(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The paper with its question counts. */
    JSONObject paper(Object id) {
        JSONObject paper = s.find(papers, id);
        if (paper == null) {
            return null;
        }
        JSONObject out = (JSONObject) paper.clone();
        for (int t = 0; t < TYPES.length; t++) {
            out.put(LISTS[t] + "Total", s.where(questions, paperId, id, "questionType", TYPES[t]).size());
        }
        return out;
    }

    /** A result of the signed-in user, or null. */
    JSONObject result(BackendServer.Req req, Object id) {
        JSONObject result = s.find(results, id);
        return result != null && result.get("userId").equals(req.user.get("id")) ? result : null;
    }

    /** Starts the paper for the user, or carries on with the attempt not yet handed in. */
    JSONObject start(BackendServer.Req req, Object paperIdValue, Object taskReceiveId) {
        JSONObject paper = paper(paperIdValue);
        if (paper == null) {
            return null;
        }
        for (JSONObject open : s.where(results, "userId", req.user.get("id"), paperId, paperIdValue, "submitState", "UNSUBMITTED")) {
            return open;
        }
        JSONObject result = new JSONObject(true);
        result.put("id", s.newId());
        result.put("userId", req.user.get("id"));
        result.put(paperId, paper.get("id"));
        result.put("taskReceiveId", taskReceiveId);
        result.put("name", paper.getString("name"));
        result.put("limitMinute", paper.get("limitMinute"));
        result.put("realStartTime", System.currentTimeMillis());
        result.put("curtQuestionIndex", 0);
        result.put("submitState", "UNSUBMITTED");
        s.collection(results).add(result);
        return result;
    }

    float remainMinute(JSONObject result) {
        float used = (System.currentTimeMillis() - result.getLongValue("realStartTime")) / 60000f;
        return Math.max(0f, result.getIntValue("limitMinute") - used);
    }

    /** The questions of the result's paper by type, each with the user's kept answers. */
    JSONObject detail(JSONObject result, boolean withRightAnswers) {
        JSONObject detail = new JSONObject(true);
        detail.put(resultId, result.get("id"));
        for (int t = 0; t < TYPES.length; t++) {
            JSONArray list = new JSONArray();
            int right = 0;
            for (JSONObject question : s.where(questions, paperId, result.get(paperId), "questionType", TYPES[t])) {
                JSONObject q = (JSONObject) question.clone();
                List<JSONObject> kept = s.where(answers, resultId, result.get("id"), "questionId", q.get("id"));
                q.put("user" + cap(kind) + "AnswerList", kept);
                if (isRight(question, kept)) {
                    right++;
                }
                if (!withRightAnswers) {
                    JSONArray items = new JSONArray();
                    for (Object item : q.getJSONArray("questionItemList")) {
                        JSONObject hidden = (JSONObject) ((JSONObject) item).clone();
                        hidden.remove("isReal");
                        items.add(hidden);
                    }
                    q.put("questionItemList", items);
                }
                list.add(q);
            }
            detail.put(LISTS[t] + "List", list);
            detail.put(LISTS[t] + "Total", list.size());
            if (withRightAnswers) {
                detail.put(LISTS[t] + "SuccCount", right);
            }
        }
        float remain = remainMinute(result);
        detail.put("limitMinute", (int) remain);
        detail.put("timeRemainMinute", remain);
        return detail;
    }

    /** Right when the chosen options are exactly the right ones. */
    static boolean isRight(JSONObject question, List<JSONObject> kept) {
        Set<Object> right = new HashSet<>();
        for (Object item : question.getJSONArray("questionItemList")) {
            if (((JSONObject) item).getBooleanValue("isReal")) {
                right.add(((JSONObject) item).getLongValue("id"));
            }
        }
        Set<Object> chosen = new HashSet<>();
        for (JSONObject answer : kept) {
            chosen.add(answer.getLongValue("questionItemId"));
        }
        return !chosen.isEmpty() && chosen.equals(right);
    }

    /** The result as the lists and the cover show it: paper, counts and time left. */
    JSONObject view(JSONObject result) {
        JSONObject out = (JSONObject) result.clone();
        JSONObject paper = paper(result.get(paperId));
        out.put(kind + "Paper", paper);
        for (String list : LISTS) {
            out.put(list + "Total", paper.get(list + "Total"));
        }
        out.put("timeRemainMinute", remainMinute(result));
        return out;
    }

    List<JSONObject> views(BackendServer.Req req, String submitState) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject result : s.where(results, "userId", req.user.get("id"), "submitState", submitState)) {
            out.add(view(result));
        }
        return out;
    }

    /** Keeps the answers of one question, replacing those submitted before. */
    JSONObject submitAnswer(BackendServer.Req req, String resultIdParam) {
        JSONObject result = result(req, req.param(resultIdParam));
        if (result == null || !"UNSUBMITTED".equals(result.getString("submitState"))) {
            return BackendServer.fail("考试不存在或已交卷");
        }
        JSONArray submitted = JSON.parseArray(req.body);
        if (submitted.isEmpty()) {
            return BackendServer.fail("没有提交答案");
        }
        Object questionId = submitted.getJSONObject(0).get("questionId");
        s.collection(answers).removeAll(s.where(answers, resultId, result.get("id"), "questionId", questionId));
        for (Object o : submitted) {
            JSONObject answer = (JSONObject) o;
            answer.put("id", s.newId());
            answer.put(resultId, result.get("id"));
            s.collection(answers).add(answer);
        }
        result.put("curtQuestionIndex", Integer.parseInt(req.param("curtQuestionIndex")));
        result.put("curtQuestionType", req.param("curtQuestionType"));
        return BackendServer.ok();
    }

    /** Hands the paper in: the score is the sum of the questions answered right. */
    JSONObject submitPaper(BackendServer.Req req, String resultIdParam) {
        JSONObject result = result(req, req.param(resultIdParam));
        if (result == null || !"UNSUBMITTED".equals(result.getString("submitState"))) {
            return BackendServer.fail("考试不存在或已交卷");
        }
        JSONObject paper = s.find(papers, result.get(paperId));
        float score = 0;
        int correct = 0;
        for (JSONObject question : s.where(questions, paperId, paper.get("id"))) {
            if (isRight(question, s.where(answers, resultId, result.get("id"), "questionId", question.get("id")))) {
                score += question.getFloatValue("score");
                correct++;
            }
        }
        boolean passed = score >= paper.getFloatValue("passScore");
        result.put("score", score);
        result.put("correctNum", correct);
        result.put("passState", passed ? "SUCCESS" : "FAILED");
        result.put("credit", passed ? paper.getIntValue("credit") : 0);
        result.put("submitState", "SUBMITTED");
        result.put("submitTime", System.currentTimeMillis());
        result.put("submitAccount", req.user.getString("account"));
        String consumed = req.param("consumeMinute");
        result.put("consumeMinute", consumed == null ? 0 : Math.round(Float.parseFloat(consumed)));
        // 考试任务交卷即结束
        JSONObject task = s.find("taskReceivers", result.get("taskReceiveId"));
        if (task != null) {
            task.put("state", "CLOSED");
        }
        return BackendServer.entity(view(result));
    }

    /** Credit, count, pass ratio (per cent) and average score of the handed-in results. */
    JSONObject stat(BackendServer.Req req) {
        List<JSONObject> done = s.where(results, "userId", req.user.get("id"), "submitState", "SUBMITTED");
        int credit = 0;
        int passed = 0;
        float total = 0;
        for (JSONObject result : done) {
            credit += result.getIntValue("credit");
            passed += "SUCCESS".equals(result.getString("passState")) ? 1 : 0;
            total += result.getFloatValue("score");
        }
        JSONObject stat = new JSONObject(true);
        stat.put("totalCredit", credit);
        stat.put("totalCount", done.size());
        stat.put("passRatio", done.isEmpty() ? 0f : passed * 100f / done.size());
        stat.put("avgScore", done.isEmpty() ? 0f : total / done.size());
        return BackendServer.entity(stat);
    }

    JSONObject detailOf(BackendServer.Req req, Object id, boolean review) {
        JSONObject result = result(req, id);
        return result == null ? BackendServer.fail("考试不存在") : BackendServer.entity(detail(result, review));
    }

    /** The routes the exams and the tests share; their paths differ only in the kind's name. */
    private void register() {
        String k = cap(kind);
        String base = "/rest/au/newRetail/training/exam/user" + k + "Result/";
        final String resultIdParam = "my" + k + "ResultId";
        s.route(base + "continueMy" + k, req -> detailOf(req, req.param(resultIdParam), false));
        s.route(base + "submitMy" + k + "Answer", req -> submitAnswer(req, resultIdParam));
        s.route(base + "submitMy" + k + "Paper", req -> submitPaper(req, resultIdParam));
        s.route(base + "in" + k + "Page", req -> BackendServer.page(req, views(req, "UNSUBMITTED")));
        s.route(base + "in" + k, req -> {
            List<JSONObject> views = views(req, "UNSUBMITTED");
            int max = req.param("maxCount") == null ? views.size() : Math.min(views.size(), Integer.parseInt(req.param("maxCount")));
            JSONObject reply = BackendServer.ok();
            reply.put("list", views.subList(0, max));
            return reply;
        });
        s.route(base + "myCompleted" + k + "Page", req -> BackendServer.page(req, views(req, "SUBMITTED")));
        s.route(base + "my" + k + "Stat", this::stat);
        s.route(base + "my" + k + "ResultCover", req -> {
            JSONObject result = result(req, req.param("id"));
            return result == null ? BackendServer.fail("成绩不存在") : BackendServer.entity(view(result));
        });
        s.route(base + "my" + k + "ResultDetail", req -> detailOf(req, req.param("id"), true));
    }

    static void registerExams(final BackendServer s) {
        final PaperRoutes p = new PaperRoutes(s, "exam");
        p.register();
        String base = "/rest/au/newRetail/training/exam/";
        s.route(base + "examPaper/detail", req -> {
            JSONObject paper = p.paper(req.param("id"));
            return paper == null ? BackendServer.fail("试卷不存在") : BackendServer.entity(paper);
        });
        s.route(base + "userExamResult/startMyExamByTaskReceive", req -> {
            JSONObject task = s.find("taskReceivers", req.param("taskReceiveId"));
            JSONObject result = task == null ? null : p.start(req, task.get("businessId"), task.get("id"));
            return result == null ? BackendServer.fail("考试任务不存在") : BackendServer.entity(p.detail(result, false));
        });
    }

    static void registerTests(final BackendServer s) {
        final PaperRoutes p = new PaperRoutes(s, "test");
        p.register();
        String base = "/rest/au/newRetail/training/exam/";
        // 试卷及用户最近一次交卷的成绩
        s.route(base + "testPaper/detail", req -> {
            JSONObject paper = p.paper(req.param("id"));
            if (paper == null) {
                return BackendServer.fail("试卷不存在");
            }
            JSONObject reply = BackendServer.entity(paper);
            List<JSONObject> done = s.where(p.results, "userId", req.user.get("id"), p.paperId, paper.get("id"), "submitState", "SUBMITTED");
            if (!done.isEmpty()) {
                JSONObject other = new JSONObject();
                other.put("userTestResult", p.view(done.get(done.size() - 1)));
                reply.put("otherResult", other);
            }
            return reply;
        });
        s.route(base + "userTestResult/startMyTest", req -> {
            JSONObject result = p.start(req, req.param("testPaperId"), null);
            return result == null ? BackendServer.fail("试卷不存在") : BackendServer.entity(p.detail(result, false));
        });
    }
}
