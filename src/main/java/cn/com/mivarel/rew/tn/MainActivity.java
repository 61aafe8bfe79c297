/*
 * Hosts four tab fragments in one frame, switched by a radio group, and swaps the whole frame for
 * a no-network view whenever the network type reads "No network". On create it reads the network
 * type and turns Wi-Fi on if it is off. It then either shows the no-network view or runs
 * onNetConnected, which tears down and rebuilds the fragments, wires the tabs and fetches a task
 * list. Fetched tasks are sorted by start time, and each one still in the future gets a wake-up
 * alarm that broadcasts to TaskTipReceiver with the task name. Back must be pressed twice within
 * two seconds to exit, and storage permissions are checked on every resume.
 */
package cn.com.mivarel.rew.tn;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.HomePageFragment;
import cn.com.mivarel.rew.tn.livebroadcastmodule.LiveFragment;
import cn.com.mivarel.rew.tn.minemodule.MineFragment;
import cn.com.mivarel.rew.tn.studymodule.StudyFragment;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.networkutils.NetworkType;
import cn.com.mivarel.rew.tn.widget.networkutils.NetworkUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 *
 */

public class MainActivity extends BaseActivity {

    /**
     * Shown in place of fragmentLayout; every network branch in this class sets the two
     * visibilities together, one VISIBLE and the other GONE.
     */
    @BindView(R.id.no_network)
    TextView noNetwork;
    /**
     * Kept in tab order: 0 home, 1 study, 2 live, 3 mine; the tab listener indexes into it
     * directly, so this order must match initData.
     */
    private List<BaseFragment> listFragment = new ArrayList<BaseFragment>();
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.tab_radio_group)
    RadioGroup tabRadioGroup;
    /**
     * Assigned to the current instance on each onCreate so other code can reach the activity
     * statically.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity mMainActivity;
    /**
     * Holds the toString of the last NetworkType, or "No network"; the offline checks compare
     * against that literal string.
     */
    public String netWorkType;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint, since now minus 0 exceeds 2000.
     */
    private long mKeyTime = 0L;
    private List<TaskReceiverVO> taskList = new ArrayList<>();

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //设置状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.statusBarColor)
                .init();
        ButterKnife.bind(this);
        mMainActivity = this;
        // The type is read before Wi-Fi is switched on below, so the offline decision uses the
        // state at launch.
        NetworkType nt = NetworkUtils.getNetworkType(this);
        netWorkType = nt.toString();
        //判断WiFi是否打开,没有打开则打开
        if (!NetworkUtils.isWifiEnabled(this)) {
            NetworkUtils.setWifiEnabled(this, true);//打开WiFi
        }

        // 处理Toast，判断网络
        if (netWorkType.equals("No network")) {
            // When offline at launch, no fragments are created here; they are built only by a
            // later onNetConnected.
            Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            noNetwork.setVisibility(View.VISIBLE);
            fragmentLayout.setVisibility(View.GONE);
        } else {
            onNetConnected(nt);
        }

    }

    /**
     * *页面参数初始化*
     **/
    public void initView() {
        /*通过radiogroup设置监听,完成fragment的切换*/
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId 相当于 view
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                /*先让fragment都隐藏*/
                for (int i = 0; i < listFragment.size(); i++) {
                    // Each tab change first hides all four fragments, each in its own committed
                    // transaction, and then shows only the one for checkedId.
                    getSupportFragmentManager().beginTransaction().hide(listFragment.get(i)).commit();
                }

                // An id outside these four cases leaves every fragment hidden.
                switch (checkedId) {
                    case R.id.file_button:
                        /*显示homeFragment*/
                        getSupportFragmentManager().beginTransaction().show(listFragment.get(0)).commit();
                        break;
                    case R.id.study_button:
                        /*显示学习fragment*/
                        getSupportFragmentManager().beginTransaction().show(listFragment.get(1)).commit();
                        break;
                    case R.id.live_button:
                        /*显示直播fragment*/
                        getSupportFragmentManager().beginTransaction().show(listFragment.get(2)).commit();
                        break;
                    case R.id.mine_button:
                        /*显示我的fragment*/
                        getSupportFragmentManager().beginTransaction().show(listFragment.get(3)).commit();
                        break;
                }
            }
        });
        /*使用Rg，默认显示Button0*/
        tabRadioGroup.check(R.id.file_button);
    }

    /**
     * Creates fresh instances of all four fragments and adds them to fragment_layout in one
     * transaction, tagged "BaseFragment0" to "BaseFragment3". Every one except index 0 is hidden,
     * so the home tab shows first. Call this only after listFragment is cleared, or the list grows
     * past four and the tab indexes point at the old fragments.
     */
    private void initData() {
        HomePageFragment homePageFragment = new HomePageFragment();
        StudyFragment studyFragment = new StudyFragment();
        LiveFragment liveFragment = new LiveFragment();
        MineFragment mineFragment = new MineFragment();
        /*添加到集合*/
        listFragment.add(homePageFragment);
        listFragment.add(studyFragment);
        listFragment.add(liveFragment);
        listFragment.add(mineFragment);
        /*导入布局*/
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < listFragment.size(); i++) {
            /*第一个参数为要添加的Fragment布局id，第二个Fragment，第三个Fragment的TAG*/
            fm.add(R.id.fragment_layout, listFragment.get(i), "BaseFragment" + i);
            if (i != 0) {
                fm.hide(listFragment.get(i));
            }
        }
        fm.commit();
    }

    /**
     * 网络连接时调用
     *
     * @param type
     */
    @Override
    public void onNetConnected(NetworkType type) {
        // Every event whose type is not "No network" removes the existing fragments, rebuilds
        // them, registers the tab listener again and fetches tasks again, so the selected tab
        // resets to home on each reconnect.
        super.onNetConnected(type);
        netWorkType = type.toString();
        setNetWorkType(netWorkType);
        Log.e("NetworkUtils", "当前网络状态 " + type);
        // 判断网络
        if (netWorkType.equals("No network")) {
            noNetwork.setVisibility(View.VISIBLE);
            fragmentLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < listFragment.size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(listFragment.get(i)).commit();
            }
            // The list is cleared only after a remove is committed for each old fragment, so the
            // old fragments leave the fragment manager and are not just dropped from the list.
            listFragment.clear();
            initData();
            initView();
            // Runs on every reconnect, so alarms are scheduled again; a PendingIntent with the
            // same request code replaces the earlier alarm instead of adding another.
            init();
            noNetwork.setVisibility(View.GONE);
            fragmentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络断开时调用
     */
    @Override
    public void onNetDisconnected() {
        // Only hides the frame and keeps the fragments; they are recreated on the next connect.
        super.onNetDisconnected();
        setNetWorkType("No network");
        Log.e("NetworkUtils", "当前没有状态 ");
        Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        netWorkType = "No network";
        noNetwork.setVisibility(View.VISIBLE);
        fragmentLayout.setVisibility(View.GONE);
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    //设置点击两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after mKeyTime records the time and shows the hint, and a
        // press within 2000 ms finishes and ends the process. Example: a hint at 10000, then a
        // press at 11500 gives 1500, so the app exits; a press at 12500 instead gives 2500, so the
        // hint shows again. Returning false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mKeyTime) > 2000) {
                mKeyTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出培训", Toast.LENGTH_SHORT).show();
            } else {
                finish();
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查存储权限
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Checked on every resume, so a denied request is asked again each time the activity
        // returns; 10086 is the request code for the result.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();//必须调用该方法，防止内存泄漏
    }

    /**
     * 添加数据
     *
     * @param context
     * @param taskList
     */
    public void AddData(Context context, List<TaskReceiverVO> taskList) {
        // Parses each start time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, and
        // schedules an RTC_WAKEUP alarm only when that time is after now. Past tasks are skipped,
        // and so are tasks whose time fails to parse, which are logged. The request code is the
        // int value of the task id. Tasks with different ids therefore get separate alarms, and a
        // repeat call for the same id updates the task-name extra and replaces that alarm.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (TaskReceiverVO task : taskList) {
            try {
                long startTime = format.parse(String.valueOf(task.getStartTime())).getTime();
                if (startTime > System.currentTimeMillis()) {
                    //任务开始时提醒
                    Intent intent = new Intent(context, TaskTipReceiver.class);
                    intent.putExtra(TaskTipReceiver.TASK_NAME, task.getBusinessName());
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, task.getId().intValue(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /*初始化任务列表*/
    private void init() {
        // The request URL is built by AppendUrl.tokenUrl, and the GET runs asynchronously; the
        // callback does all the remaining work.
        String taskUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/getTaskTipList");
        Log.d("任务URL", "taskUrl");
        OkHttpUtils.doAsyncGETRequest(taskUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                TransferVO transferVO = TransferVO.toTransfer(response, TaskReceiverVO.class);
                // Nothing is scheduled unless the response reports success and carries a non-null
                // list; a failed response still overwrites taskList.
                if (transferVO.isSuccess()) {
                    taskList = transferVO.getList();
                    if (taskList != null) {
                        //按开始时间升序排序
                        if (taskList.size() > 1) {
                            // One formatter serves every comparison in this sort, and lists of 0
                            // or 1 items skip sorting.
                            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Collections.sort(taskList, new Comparator<TaskReceiverVO>() {
                                @Override
                                public int compare(TaskReceiverVO entity1, TaskReceiverVO entity2) {
                                    int compare = 0;
                                    try {
                                        // Orders tasks by start time, earliest first. If either
                                        // time fails to parse, compare stays 0 and that pair
                                        // counts as equal.
                                        compare = Long.compare(format.parse(String.valueOf(entity1.getStartTime())).getTime(),
                                                format.parse(String.valueOf(entity2.getStartTime())).getTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    return compare;
                                }
                            });
                        }
                        // Uses this activity as the context for the alarm service and the
                        // broadcast intents.
                        AddData(MainActivity.this, taskList);
                    }
                }
            }
        });
    }
}
