/*
 * Mutable record of a task delivered to the user: its type, linked business item, state,
 * description, tip flag and time window. startTime is kept as text while endTime is a Date, so the
 * two need different handling when compared or shown.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户收到的任务（考试、测验）
 */
public class TaskReceiverVO implements Serializable {

    private Long id;
    private Long taskId;
    /**
     * taskType and state are free strings, so any match against them needs the exact spelling and
     * case.
     */
    private String taskType;
    private Long businessId;
    private String businessName;
    private Long compId;
    private String state;
    private String taskDescription;
    /**
     * Primitive boolean, so an unset flag reads false. Its accessors are named getTaskTip and
     * setTaskTip rather than is-style.
     */
    private boolean taskTip;
    /**
     * Kept as text, not a Date. Nothing here fixes its format or parses it.
     */
    private String startTime;
    /**
     * Date is mutable, and the getter returns the held instance. Changing it through getEndTime
     * changes this record, and the setter stores the given instance without copying.
     */
    private Date endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Long getCompId() {
        return compId;
    }

    public void setCompId(Long compId) {
        this.compId = compId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public boolean getTaskTip() {
        return taskTip;
    }

    public void setTaskTip(boolean taskTip) {
        this.taskTip = taskTip;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
