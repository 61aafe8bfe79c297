/*
 * Shows one image whose address comes in the "url" intent extra, loading it with Glide into the
 * image view; the back button only finishes the activity.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;

/**
 * 查看网盘里的图片（url）
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Glide.with(this) ties the request to this activity's lifecycle, so a load still running
        // when the screen finishes is dropped.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
