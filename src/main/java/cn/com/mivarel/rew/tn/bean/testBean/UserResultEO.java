/*
 * Models a nested response for Gson: a top-level envelope with message, status and business codes,
 * several target id strings, file name fields, an untyped page object and list, and two nested
 * sections. EntityBean carries a record of limits, per-kind question totals, scores and
 * publication fields, while OtherResultBean carries a user's test result both as a
 * UserTestResultEO and as the inner UserTestResultBean. Every class is a plain field holder whose
 * only explicit branch is getCorrectNum's null default. When a key is absent, primitive fields
 * keep 0 or false while wrapper and object fields stay null, so getters behave differently on
 * missing data.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The nested types are static, so each can be instantiated on its own without an enclosing
 * UserResultEO.
 */
public class UserResultEO {

    private String message;

    /**
     * Null when the response has no otherResult section; callers must check before reaching the
     * nested user test result.
     */
    private OtherResultBean otherResult;

    /**
     * These three flags are primitive boolean, so an absent key reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean closeCurrent;

    /**
     * No SerializedName is given, so the JSON key must match forwordConfirm letter for letter.
     */
    private boolean forwordConfirm;

    private boolean successAlert;

    /**
     * originalFileName, filePath and filename are three separate keys; Gson matches names
     * case-sensitively, so a key spelled fileName would fill none of them.
     */
    private String originalFileName;

    /**
     * Null when the response carries no entity section; the int fields of EntityBean default to 0
     * only once an EntityBean exists.
     */
    private EntityBean entity;

    /**
     * Declared as Object, so whatever value arrives is kept untyped and callers must inspect and
     * cast it themselves.
     */
    private Object page;

    /**
     * Both codes are strings, so numeric codes must be compared by their text with equals, not as
     * numbers.
     */
    private String statusCode;

    private String businessCode;

    /**
     * tabid, dialogid, divid, formid, forward and tableid are opaque strings passed through
     * unchanged; nothing here validates or relates them.
     */
    private String tabid;

    private String dialogid;

    private String divid;

    private String formid;

    private String forward;

    private String filePath;

    private String tableid;

    private String filename;

    /**
     * The wildcard lets setList accept a list of any element type, but getList only yields
     * elements typed as Object.
     */
    private List<?> list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OtherResultBean getOtherResult() {
        return otherResult;
    }

    public void setOtherResult(OtherResultBean otherResult) {
        this.otherResult = otherResult;
    }

    public boolean isCloseCurrent() {
        return closeCurrent;
    }

    public void setCloseCurrent(boolean closeCurrent) {
        this.closeCurrent = closeCurrent;
    }

    public boolean isForwordConfirm() {
        return forwordConfirm;
    }

    public void setForwordConfirm(boolean forwordConfirm) {
        this.forwordConfirm = forwordConfirm;
    }

    public boolean isSuccessAlert() {
        return successAlert;
    }

    public void setSuccessAlert(boolean successAlert) {
        this.successAlert = successAlert;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getTabid() {
        return tabid;
    }

    public void setTabid(String tabid) {
        this.tabid = tabid;
    }

    public String getDialogid() {
        return dialogid;
    }

    public void setDialogid(String dialogid) {
        this.dialogid = dialogid;
    }

    public String getDivid() {
        return divid;
    }

    public void setDivid(String divid) {
        this.divid = divid;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, so later changes to it by the caller appear in this
     * response.
     */
    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Holds two independent views of a user's test result; nothing here keeps userTestResultVO and
     * userTestResult consistent with each other.
     */
    public static class OtherResultBean {
        private UserTestResultEO userTestResultVO;

        private UserTestResultBean userTestResult;

        public UserTestResultEO getUserTestResultVO() {
            return userTestResultVO;
        }

        public void setUserTestResultVO(UserTestResultEO userTestResultVO) {
            this.userTestResultVO = userTestResultVO;
        }

        /**
         * Each of the two getters can return null independently of the other.
         */
        public UserTestResultBean getUserTestResult() {
            return userTestResult;
        }

        public void setUserTestResult(UserTestResultBean userTestResult) {
            this.userTestResult = userTestResult;
        }

        /**
         * Mixes wrapper and primitive fields: wrappers such as score, testPaperId and id stay null
         * when unset, while credit, consumeMinute, entityPK, timeRemainMinute, newX and deleted
         * fall back to 0 or false.
         */
        public static class UserTestResultBean {
            private Long compId;

            private String submitState;

            /**
             * A primitive double, so a missing value reads as 0.0, indistinguishable from a stored
             * 0.0; MyTestResultDetailVO has a Float field of the same name, so copying this value
             * there needs an explicit cast to float.
             */
            private double timeRemainMinute;

            /**
             * Stored as Integer but exposed through int accessors; see getLimitMinute for what
             * happens while it is null.
             */
            private Integer limitMinute;

            private String approveAccount;

            private String submitAccount;

            private String submitRealName;

            private Long submitDeptId;

            private String submitDeptName;

            private Long submitDutyId;

            private String submitDutyName;

            private Long taskReceiveId;

            /**
             * Time values here are kept as strings as received; nothing in this class parses or
             * compares them.
             */
            private String realStartTime;

            /**
             * This and the other choice-total counters with int accessors share the same rule: the
             * getter throws NullPointerException when the value is absent.
             */
            private Integer singleChoiceTotal;

            private Integer multipleChoiceTotal;

            private Integer trueFalseTotal;

            /**
             * A nullable Float, so a result without a score reads as null rather than 0.
             */
            private Float score;

            private int credit;

            /**
             * Unlike the counters above, getCorrectNum reads a null value as 0.
             */
            private Integer correctNum;

            private Long testPaperId;

            /**
             * passState and submitState are free-form strings; callers compare them by text with
             * equals.
             */
            private String passState;

            private String submitTime;

            /**
             * endTimeEnd and testPaper are untyped Object fields; their contents keep whatever
             * shape the mapper produced and must be cast by callers.
             */
            private Object endTimeEnd;

            private Object testPaper;

            /**
             * The three lists are List<?>, so their elements are untyped here, unlike the
             * TestQuestionVO lists in MyTestResultDetailVO.
             */
            private List<?> singleChoiceList;

            private List<?> multipleChoiceList;

            private List<?> trueFalseList;

            private String name;

            /**
             * A nullable Long; assigning it to a primitive long while unset throws
             * NullPointerException.
             */
            private Long curtQuestionIndex;

            private String curtQuestionType;

            private Long id;

            /**
             * The JSON key is new, a Java reserved word, so the field is named newX and the
             * annotation maps the key onto it.
             */
            @SerializedName("new")
            private boolean newX;

            /**
             * Kept as a plain string; this class never parses its contents.
             */
            private String jsonData;

            /**
             * entityPK is a primitive int separate from the Long id; the two are not kept in step.
             */
            private int entityPK;

            private boolean deleted;

            private String approveTime;

            private int consumeMinute;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getCurtQuestionIndex() {
                return curtQuestionIndex;
            }

            public void setCurtQuestionIndex(Long curtQuestionIndex) {
                this.curtQuestionIndex = curtQuestionIndex;
            }

            public Long getCompId() {
                return compId;
            }

            public void setCompId(Long compId) {
                this.compId = compId;
            }

            public String getCurtQuestionType() {
                return curtQuestionType;
            }

            public void setCurtQuestionType(String curtQuestionType) {
                this.curtQuestionType = curtQuestionType;
            }

            public String getSubmitState() {
                return submitState;
            }

            public void setSubmitState(String submitState) {
                this.submitState = submitState;
            }

            public double getTimeRemainMinute() {
                return timeRemainMinute;
            }

            public void setTimeRemainMinute(double timeRemainMinute) {
                this.timeRemainMinute = timeRemainMinute;
            }

            /**
             * Unboxes the Integer field, so it throws NullPointerException while limitMinute is
             * null, as the choice-total getters do; setLimitMinute boxes its int argument, so
             * after any set call the getter no longer throws.
             */
            public int getLimitMinute() {
                return limitMinute;
            }

            public void setLimitMinute(int limitMinute) {
                this.limitMinute = limitMinute;
            }

            public String getSubmitAccount() {
                return submitAccount;
            }

            public void setSubmitAccount(String submitAccount) {
                this.submitAccount = submitAccount;
            }

            public Long getTaskReceiveId() {
                return taskReceiveId;
            }

            public void setTaskReceiveId(Long taskReceiveId) {
                this.taskReceiveId = taskReceiveId;
            }

            public int getConsumeMinute() {
                return consumeMinute;
            }

            public void setConsumeMinute(int consumeMinute) {
                this.consumeMinute = consumeMinute;
            }

            public String getApproveAccount() {
                return approveAccount;
            }

            public void setApproveAccount(String approveAccount) {
                this.approveAccount = approveAccount;
            }

            public String getSubmitRealName() {
                return submitRealName;
            }

            public void setSubmitRealName(String submitRealName) {
                this.submitRealName = submitRealName;
            }

            public Long getSubmitDeptId() {
                return submitDeptId;
            }

            public void setSubmitDeptId(Long submitDeptId) {
                this.submitDeptId = submitDeptId;
            }

            public String getSubmitDeptName() {
                return submitDeptName;
            }

            public void setSubmitDeptName(String submitDeptName) {
                this.submitDeptName = submitDeptName;
            }

            public Long getSubmitDutyId() {
                return submitDutyId;
            }

            public void setSubmitDutyId(Long submitDutyId) {
                this.submitDutyId = submitDutyId;
            }

            public String getSubmitDutyName() {
                return submitDutyName;
            }

            public void setSubmitDutyName(String submitDutyName) {
                this.submitDutyName = submitDutyName;
            }

            public String getRealStartTime() {
                return realStartTime;
            }

            public void setRealStartTime(String realStartTime) {
                this.realStartTime = realStartTime;
            }

            public int getSingleChoiceTotal() {
                return singleChoiceTotal;
            }

            /**
             * The int parameter means a setter call can never store null; a null counter can only
             * come from a new instance or from field-level mapping that skips the key.
             */
            public void setSingleChoiceTotal(int singleChoiceTotal) {
                this.singleChoiceTotal = singleChoiceTotal;
            }

            public int getMultipleChoiceTotal() {
                return multipleChoiceTotal;
            }

            public void setMultipleChoiceTotal(int multipleChoiceTotal) {
                this.multipleChoiceTotal = multipleChoiceTotal;
            }

            public int getTrueFalseTotal() {
                return trueFalseTotal;
            }

            public void setTrueFalseTotal(int trueFalseTotal) {
                this.trueFalseTotal = trueFalseTotal;
            }

            public Long getTestPaperId() {
                return testPaperId;
            }

            public void setTestPaperId(Long testPaperId) {
                this.testPaperId = testPaperId;
            }

            public String getApproveTime() {
                return approveTime;
            }

            public void setApproveTime(String approveTime) {
                this.approveTime = approveTime;
            }

            /**
             * On a new instance this returns 0 while getSingleChoiceTotal on the same instance
             * throws, so code reading both from partially filled data must handle them
             * differently.
             */
            public int getCorrectNum() {
                return correctNum == null ? 0 : correctNum;
            }

            public void setCorrectNum(int correctNum) {
                this.correctNum = correctNum;
            }

            public Float getScore() {
                return score;
            }

            public void setScore(Float score) {
                this.score = score;
            }

            /**
             * Primitive, so an absent credit reads as 0 and cannot be told apart from a stored 0
             * credit.
             */
            public int getCredit() {
                return credit;
            }

            public void setCredit(int credit) {
                this.credit = credit;
            }

            public String getPassState() {
                return passState;
            }

            public void setPassState(String passState) {
                this.passState = passState;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public Object getEndTimeEnd() {
                return endTimeEnd;
            }

            public void setEndTimeEnd(Object endTimeEnd) {
                this.endTimeEnd = endTimeEnd;
            }

            public Object getTestPaper() {
                return testPaper;
            }

            public void setTestPaper(Object testPaper) {
                this.testPaper = testPaper;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            /**
             * Reports the value mapped from the JSON key new; it is false when the key is absent.
             */
            public boolean isNewX() {
                return newX;
            }

            public void setNewX(boolean newX) {
                this.newX = newX;
            }

            public int getEntityPK() {
                return entityPK;
            }

            public void setEntityPK(int entityPK) {
                this.entityPK = entityPK;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public String getJsonData() {
                return jsonData;
            }

            public void setJsonData(String jsonData) {
                this.jsonData = jsonData;
            }

            /**
             * Returns the stored list reference itself, so changes made through it affect this
             * bean.
             */
            public List<?> getSingleChoiceList() {
                return singleChoiceList;
            }

            public void setSingleChoiceList(List<?> singleChoiceList) {
                this.singleChoiceList = singleChoiceList;
            }

            public List<?> getMultipleChoiceList() {
                return multipleChoiceList;
            }

            public void setMultipleChoiceList(List<?> multipleChoiceList) {
                this.multipleChoiceList = multipleChoiceList;
            }

            public List<?> getTrueFalseList() {
                return trueFalseList;
            }

            public void setTrueFalseList(List<?> trueFalseList) {
                this.trueFalseList = trueFalseList;
            }
        }
    }

    /**
     * Unlike UserTestResultBean, every numeric field here is a primitive int, so no getter throws
     * on missing data, but an absent value reads as 0 and an id larger than 2,147,483,647 cannot
     * be held.
     */
    public static class EntityBean {
        private int compId;

        private String updateAccount;

        private int limitMinute;

        private String publishTime;

        private String createAccount;

        private int singleChoiceTotal;

        private int multipleChoiceTotal;

        private int trueFalseTotal;

        private String createTime;

        private String updateTime;

        /**
         * Gson reads this field under the key isPublish; the doubled prefix in isIsPublish keeps
         * the JavaBeans property name isPublish too, so both mapping styles agree.
         */
        private boolean isPublish;

        private int courseId;

        private String name;

        private String state;

        private String courseName;

        private int credit;

        /**
         * fullScore and passScore are independent ints; nothing here checks that passScore, say
         * 60, is no greater than fullScore, say 100.
         */
        private int fullScore;

        private int passScore;

        private int id;

        /**
         * Maps the reserved key new onto newX, in the same way as in UserTestResultBean.
         */
        @SerializedName("new")
        private boolean newX;

        private String jsonData;

        private int entityPK;

        private boolean deleted;

        private List<?> singleChoiceList;

        private List<?> multipleChoiceList;

        private List<?> trueFalseList;

        /**
         * Untyped like the three question lists above; elements must be cast by callers.
         */
        private List<?> testPaperFrameList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getCompId() {
            return compId;
        }

        public void setCompId(int compId) {
            this.compId = compId;
        }

        public String getUpdateAccount() {
            return updateAccount;
        }

        public void setUpdateAccount(String updateAccount) {
            this.updateAccount = updateAccount;
        }

        public int getLimitMinute() {
            return limitMinute;
        }

        public void setLimitMinute(int limitMinute) {
            this.limitMinute = limitMinute;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        /**
         * Reads a primitive, so on missing data this returns 0 instead of throwing as the
         * same-named getter in UserTestResultBean does.
         */
        public int getSingleChoiceTotal() {
            return singleChoiceTotal;
        }

        public void setSingleChoiceTotal(int singleChoiceTotal) {
            this.singleChoiceTotal = singleChoiceTotal;
        }

        public int getMultipleChoiceTotal() {
            return multipleChoiceTotal;
        }

        public void setMultipleChoiceTotal(int multipleChoiceTotal) {
            this.multipleChoiceTotal = multipleChoiceTotal;
        }

        public int getTrueFalseTotal() {
            return trueFalseTotal;
        }

        public void setTrueFalseTotal(int trueFalseTotal) {
            this.trueFalseTotal = trueFalseTotal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isIsPublish() {
            return isPublish;
        }

        public void setIsPublish(boolean isPublish) {
            this.isPublish = isPublish;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public int getFullScore() {
            return fullScore;
        }

        public void setFullScore(int fullScore) {
            this.fullScore = fullScore;
        }

        public int getPassScore() {
            return passScore;
        }

        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        /**
         * The id is an int here but a Long in UserTestResultBean, so moving a Long id into this
         * field needs a narrowing cast that drops bits beyond the int range.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isNewX() {
            return newX;
        }

        public void setNewX(boolean newX) {
            this.newX = newX;
        }

        public int getEntityPK() {
            return entityPK;
        }

        public void setEntityPK(int entityPK) {
            this.entityPK = entityPK;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public List<?> getSingleChoiceList() {
            return singleChoiceList;
        }

        public void setSingleChoiceList(List<?> singleChoiceList) {
            this.singleChoiceList = singleChoiceList;
        }

        public List<?> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public void setMultipleChoiceList(List<?> multipleChoiceList) {
            this.multipleChoiceList = multipleChoiceList;
        }

        public List<?> getTrueFalseList() {
            return trueFalseList;
        }

        public void setTrueFalseList(List<?> trueFalseList) {
            this.trueFalseList = trueFalseList;
        }

        public List<?> getTestPaperFrameList() {
            return testPaperFrameList;
        }

        /**
         * Stores the caller's list reference without copying, as every list setter in this file
         * does.
         */
        public void setTestPaperFrameList(List<?> testPaperFrameList) {
            this.testPaperFrameList = testPaperFrameList;
        }
    }

}
