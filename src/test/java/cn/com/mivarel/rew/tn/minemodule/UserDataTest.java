package cn.com.mivarel.rew.tn.minemodule;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.minemodule.userdata.RenameUserActivity;
import cn.com.mivarel.rew.tn.minemodule.userdata.SelectSexActivity;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserDataTest extends BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs in and keeps the profile the sign-in screen saves. */
    private void signInWith(String nickName, String sex) {
        signIn();
        PreferencesUtils.putString(context, "user_nick_name", nickName);
        PreferencesUtils.putString(context, "user_sex", sex);
    }

    private RenameUserActivity rename(String nickName) {
        RenameUserActivity screen = open(RenameUserActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.rename_edit)).setText(nickName);
        screen.findViewById(R.id.save_name_btn).performClick();
        return screen;
    }

    @Test
    public void newNicknameIsKeptAndShownAtTheNextSignIn() throws Exception {
        signInWith("小张", "Male");
        RenameUserActivity screen = open(RenameUserActivity.class, new Intent());
        assertEquals("小张", text(screen.getWindow().getDecorView(), R.id.rename_edit));

        RenameUserActivity renamed = rename("阿张");
        await(renamed::isFinishing);
        assertEquals("阿张", PreferencesUtils.getString(context, "user_nick_name"));
        JSONObject login = call("/rest/na/system/login?account=zhangsan&password=123456", null);
        assertEquals("阿张", login.getJSONObject("entity").getJSONObject("account").getString("nickName"));
    }

    @Test
    public void refusedNicknameShowsTheMessageAndKeepsTheOldOne() throws Exception {
        signInWith("小张", "Male");
        rename("  ");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小张", PreferencesUtils.getString(context, "user_nick_name"));

        // 登录失效时同样显示服务端的提示
        PreferencesUtils.putString(context, "token_key", "token=expired&cid=1");
        ShadowToast.reset();
        rename("阿张");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("小张", backend.find("users", 1).getString("nickName"));
    }

    @Test
    public void savedSexIsCheckedAndTheOtherIsSaved() throws Exception {
        signInWith("小张", "Male");
        SelectSexActivity screen = open(SelectSexActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sex_male_select).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sex_female_select).getVisibility());

        screen.findViewById(R.id.sex_female).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.sex_male_select).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.save_sex_btn).performClick();
        await(screen::isFinishing);
        assertEquals("Female", PreferencesUtils.getString(context, "user_sex"));
        assertEquals("Female", backend.find("users", 1).getString("sex"));
    }
}
