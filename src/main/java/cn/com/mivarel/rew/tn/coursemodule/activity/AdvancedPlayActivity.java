package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.app.Activity;

public class AdvancedPlayActivity extends Activity {



}
