package cn.com.mivarel.rew.tn.maillistmodule;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.maillistmodule.activity.SelectDeptActivity;
import cn.com.mivarel.rew.tn.maillistmodule.activity.SelectePartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsTest extends BackendTest {

    @Before
    public void signInFirst() {
        signIn();
    }

    /** The names in a list's rows, by the id of the name's text. */
    private static List<String> rows(View screen, int list, int name) {
        RecyclerView recycler = screen.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(text(recycler.getChildAt(i), name));
        }
        return names;
    }

    private static List<String> depts(SelectDeptActivity screen) {
        return rows(screen.getWindow().getDecorView(), R.id.select_recycler, R.id.dept_name);
    }

    /** Waits until the department list shows these names. */
    private static void shows(SelectDeptActivity screen, String... names) throws Exception {
        await(() -> depts(screen).equals(Arrays.asList(names)));
    }

    private static View row(SelectDeptActivity screen, String name) {
        return ((RecyclerView) screen.findViewById(R.id.select_recycler)).getChildAt(depts(screen).indexOf(name));
    }

    private SelectDeptActivity openTop() throws Exception {
        SelectDeptActivity screen = open(SelectDeptActivity.class, new Intent());
        shows(screen, "总经办", "研发中心", "市场部");
        return screen;
    }

    @Test
    public void drillDownSelectAndSeeTheDepartmentsEmployees() throws Exception {
        SelectDeptActivity screen = openTop();
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.select_dept_company)));
        row(screen, "研发中心").performClick();
        shows(screen, "前端组", "后端组");
        row(screen, "后端组").performClick();
        shows(screen, "接口小组");
        screen.findViewById(R.id.select_back_btn).performClick();
        shows(screen, "前端组", "后端组");

        row(screen, "后端组").findViewById(R.id.select_ck).performClick();
        screen.findViewById(R.id.select_btn).performClick();
        SelectePartActivity part = next(screen, SelectePartActivity.class);
        View root = part.getWindow().getDecorView();
        await(() -> rows(root, R.id.part_recycler, R.id.part_name).equals(Arrays.asList("王五", "赵六")));

        ((RecyclerView) part.findViewById(R.id.part_recycler)).getChildAt(1).performClick();
        assertEquals("点击了赵六", ShadowToast.getTextOfLatestToast());
        assertTokenNotLogged();
    }

    @Test
    public void backStepsUpAndClosesAtTheTop() throws Exception {
        SelectDeptActivity screen = openTop();
        row(screen, "研发中心").performClick();
        shows(screen, "前端组", "后端组");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shows(screen, "总经办", "研发中心", "市场部");
        assertFalse(screen.isFinishing());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmIsEnabledOnlyByACheckOnTheShownLevel() throws Exception {
        SelectDeptActivity screen = openTop();
        View confirm = screen.findViewById(R.id.select_btn);
        assertFalse(confirm.isEnabled());

        row(screen, "研发中心").findViewById(R.id.select_ck).performClick();
        assertTrue(confirm.isEnabled());
        settle();
        assertTrue(((android.widget.CheckBox) row(screen, "研发中心").findViewById(R.id.select_ck)).isChecked());

        row(screen, "研发中心").performClick();
        assertFalse(confirm.isEnabled());
        shows(screen, "前端组", "后端组");
    }

    @Test
    public void departmentWithoutSubDepartmentsShowsAnEmptyList() throws Exception {
        SelectDeptActivity screen = openTop();
        row(screen, "市场部").performClick();
        shows(screen);
    }
}
