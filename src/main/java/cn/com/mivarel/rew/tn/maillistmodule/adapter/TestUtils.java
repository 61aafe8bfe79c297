/*
 * Converts employee records into contacts in the same order. Each contact takes the name, mobile,
 * department, duty and head icon from its record, with the mail_header drawable as the second
 * argument. An empty input gives an empty list.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.content.Context;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.loginbean.EmployeeVO;
import cn.com.mivarel.rew.tn.maillistmodule.search.Contact;

import java.util.ArrayList;
import java.util.List;

public class TestUtils {

    public static List<Contact> contactList(Context context,
                                            List<EmployeeVO> employeeVOS) {
        List<Contact> strings = new ArrayList<>();

        for (int i = 0; i < employeeVOS.size(); i++) {

            strings.add(new Contact(employeeVOS.get(i).getName(), R.drawable.mail_header,employeeVOS.get(i).getMobile(),
                    employeeVOS.get(i).getDeptName(),employeeVOS.get(i).getDutyName(),employeeVOS.get(i).getHeadIcon()));
        }

        return strings;
    }
}
