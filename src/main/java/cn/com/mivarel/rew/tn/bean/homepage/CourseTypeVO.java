package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;

/**
 * 课程类型
 */
public class CourseTypeVO implements Serializable {
}
