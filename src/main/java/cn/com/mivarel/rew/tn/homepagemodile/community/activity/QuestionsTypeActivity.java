/*
 * Lets the user attach up to four cover photos and pick a question topic before publishing a
 * community post. The post's other fields arrive in the launching intent's "saveMap". Picked
 * images are compressed and saved to external storage on a background thread, then uploaded one at
 * a time. The returned URLs are collected for the post, and results reach the main thread through
 * a weakly referenced handler. Two parallel path lists, ending with a plus icon, feed a
 * three-column grid where a drag helper reorders or deletes thumbnails. Publishing sends the map,
 * the joined cover URLs and the topic id and name in one asynchronous form post.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityCommentEO;
import cn.com.mivarel.rew.tn.bean.drivebean.UpImageVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.community.adapter.PostArticleImgAdapter;
import cn.com.mivarel.rew.tn.homepagemodile.community.utils.MyCallBack;
import cn.com.mivarel.rew.tn.homepagemodile.community.utils.OnRecyclerItemClickListener;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.MyApplication;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.SerMap;

import com.gyf.barlibrary.ImmersionBar;
import com.hys.utils.AppUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.hys.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Worker threads post their inserts into the image lists and URL maps to myHandler, so those
 * changes happen on the main thread where the UI callbacks also read them.
 */
public class QuestionsTypeActivity extends BaseActivity {

    @BindView(R.id.type_back)
    TextView typeBack;
    @BindView(R.id.type_release)
    TextView typeRelease;
    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;
    @BindView(R.id.select_topic)   //话题
    TextView selectTopic;
    @BindView(R.id.tv)
    TextView tv;

    //图片选择
    private RecyclerView rcvImg;
    /**
     * Grid paths ending with the plus-icon URI; new compressed paths go just before that last
     * entry. Its size sets how many more photos the picker allows.
     */
    private ArrayList<String> originImages;
    /**
     * Kept in step with originImages and shared by reference with the adapter and drag callback;
     * long-press reads the dragged path from it.
     */
    private ArrayList<String> dragImages;
    private PostArticleImgAdapter postArticleImgAdapter;       //发表文章图片的适配器
    private ItemTouchHelper itemTouchHelper;
    private RelativeLayout mLinearLayout;//话题
    /**
     * Set on long-press; deleteState sets it to 4 after cleanup so the URL removal runs at most
     * once per drag.
     */
    private int mPosition;//拖动的position
    public static final int SELECT_TYPE = 0;             //话题的请求码
    /**
     * Maximum number of photos; the picker count is derived from it.
     */
    public static final int IMAGE_SIZE = 4;
    public static final String FILE_DIR_NAME = "cn.com.mivarel.rew.tn";
    public static final String FILE_IMG_NAME = "images";
    private static final int REQUEST_IMAGE = 1002;
    private Context mContext;
    private String upCoverUrl;
    private String uploadUrl;
    private String communityUrl;
    /**
     * Rebuilt for each upload and holds a single "file" entry.
     */
    private HashMap<String, Object> saveImageMap;
    /**
     * Post fields from the previous screen; upCommunity adds the cover and topic entries before
     * sending.
     */
    private HashMap<String, String> saveMap;
    /**
     * Uploaded cover URLs in the order uploads finished, not grid order; publishing needs at least
     * one.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Maps a compressed path to its picked original; it also decides whether a finished upload's
     * URL is kept.
     */
    private HashMap<String, String> originPaths = new HashMap<>();//压缩图片对应的原图
    /**
     * Maps a compressed path to its uploaded URL so dragging a thumbnail to delete can drop that
     * URL from imageList.
     */
    private HashMap<String, String> coverUrls = new HashMap<>();//压缩图片对应的封面地址
    private String mDragPath;//拖动的图片
    /**
     * Built during activity construction on the main thread, so it posts to the main looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen in memory; once
     * it is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            QuestionsTypeActivity activity = (QuestionsTypeActivity) reference.get();
            if (activity != null) {
                // Message 1 ends every MyRunnable run: the grid is redrawn and the topic row is
                // moved below it.
                if (msg.what == 1) {
                    activity.postArticleImgAdapter.notifyDataSetChanged();
                    activity.refreshLayout();
                }
            }
        }
    }

    private String typeName;//问题分类
    private long typeId;//问题分类的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_type);
        // Binding must come before initImage, which uses selectRecycler and tv.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        // initData must run first because it creates mContext and both lists used by initImage.
        // initTopic sets mLinearLayout before the first handler message reaches refreshLayout,
        // since that message is handled only after onCreate returns.
        initData();
        initImage();
        initTopic();
    }

    /**
     * 话题的点击事件
     */
    private void initTopic() {
        mLinearLayout = (RelativeLayout) findViewById(R.id.select_type);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //话题的跳转
                Intent topicIntent = new Intent(QuestionsTypeActivity.this, SelectTypeActivity.class);
                // The chosen topic returns in onActivityResult as typeName and typeId.
                startActivityForResult(topicIntent, SELECT_TYPE);
            }
        });
    }

    /**
     * 图片的点击事件
     */
    private void initImage() {
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);
        // Three columns, matching the row math in refreshLayout.
        selectRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        selectRecycler.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        //设置拖动item的辅助类
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(selectRecycler);
        selectRecycler.addOnItemTouchListener(new OnRecyclerItemClickListener(selectRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The plus cell is recognised by its URI containing glide_plus_icon_string; any
                // other cell is a photo.
                if (originImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    //显示图片选择
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(IMAGE_SIZE - originImages.size() + 1)
                            .multi()
                            .start(QuestionsTypeActivity.this, REQUEST_IMAGE);
                } else {
                    //预览图片
                    ToastUtils.getInstance().show(MyApplication.getInstance(), "预览图片");
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last cell is the plus icon, so it cannot be dragged.
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    mPosition = vh.getLayoutPosition();
                    // The path is remembered so deleteState can clear this image's URL entries.
                    mDragPath = dragImages.get(mPosition);
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        //设置拖拽监听
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tv.setBackgroundResource(R.color.red);
                    tv.setText(getResources().getString(R.string.post_delete_tv_s));
                    // Positions 0 to 3 are photos; after cleanup mPosition becomes 4, so repeated
                    // delete signals in the same drag skip this block.
                    if (mPosition < 4) {
                        originPaths.remove(mDragPath);
                        // coverUrls.remove returns the uploaded URL, which is then removed from
                        // imageList. If the upload has not finished, removing the originPaths
                        // entry above makes the late result get discarded.
                        imageList.remove(coverUrls.remove(mDragPath));
                        mPosition = 4;
                    }
                } else {
                    tv.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv.setBackgroundResource(R.color.coral);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
                // Runs when a drag ends so the topic row margin follows the new item count.
                refreshLayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // Compression and upload block, so they run off the main thread; add=true makes the
            // worker insert each result into the lists.
            new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();
        } else if (requestCode == SELECT_TYPE && resultCode == RESULT_OK) {
            //接收话题的id和Name
            Bundle bundle = data.getExtras();
            typeName = bundle.getString("typeName");
            typeId = bundle.getLong("typeId");
            // Only a non-null name is shown; while typeName stays null, publishing is refused.
            if (typeName != null) {
                selectTopic.setText(typeName);
            }
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Requires a "saveMap" SerMap extra in the launching intent.
        SerMap serMap = (SerMap) bundle.get("saveMap");
        saveMap = serMap.getMap();
        Log.e("saveMap", "saveMap " + saveMap);
        //初始化上下文
        mContext = QuestionsTypeActivity.this.getApplicationContext();
        upCoverUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPostCover/uploadImage");
        uploadUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/netFile/file/file/uploadFile");
        communityUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/save");
        //根据包名来创建
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Every plus-cell check in this class tests for this prefix with contains.
        String uri = getString(R.string.glide_plus_icon_string)
                + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/" + R.mipmap.add_picture;
        dragImages = new ArrayList<>();
        originImages = new ArrayList<>();
        originImages.add(uri);
        dragImages.addAll(originImages);
        // First run with add=false: the only entry is the plus URI, which the worker skips. It
        // just sends message 1 to draw the grid and place the topic row.
        new Thread(new MyRunnable(dragImages, originImages, dragImages, myHandler, false)).start();
    }

    /**
     * Runs on the worker thread and uploads the file at jsonStr synchronously. In add mode that is
     * the picked original; otherwise it is the compressed copy. On success the URL is recorded on
     * the main thread. On failure it throws with the server message.
     */
    private void initUp(String jsonStr, final String picPath) throws Exception {
        Log.e("initUp", "initUp " + jsonStr);
        saveImageMap = new HashMap<>();
        File file = new File(jsonStr);
        saveImageMap.put("file", file);
        String jsonStrReturn = OkHttpUtils.doPostFileForm(uploadUrl, saveImageMap);
        TransferVO transferVO = TransferVO.toTransfer(jsonStrReturn, UpImageVO.class);
        Log.e("jsonStr", "jsonStr " + jsonStrReturn);
        if (transferVO.isSuccess()) {
            Log.e("jsonStr", "jsonStr " + jsonStrReturn);
            UpImageVO vo = (UpImageVO) transferVO.getEntity();
            final String url = vo.getUrl();
            Log.e("jsonStr", "url " + url);
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This runnable was queued after the worker's insert for the same picPath, so
                    // the key exists unless the photo was deleted in between. In that case the URL
                    // is dropped.
                    if (originPaths.containsKey(picPath)) {
                        coverUrls.put(picPath, url);
                        imageList.add(url);
                    }
                    Log.e("imageList", "imageList " + imageList);
                }
            });
        } else {
            throw new Exception(transferVO.getMessage());
        }
    }

    /**
     * Processes a batch of paths on a background thread. Its lists are the activity's own objects,
     * not copies.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            Bitmap bitmap;
            int addIndex = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(MyApplication.getInstance().getString(R.string.glide_plus_icon_string))) {
                    // Each image is scaled to fit 100dp by 100dp before saving as JPEG.
                    bitmap = ImageUtils.compressScaleByWH(images.get(i),
                            DensityUtils.dp2px(MyApplication.getInstance(), 100),
                            DensityUtils.dp2px(MyApplication.getInstance(), 100));//压缩图片
                    // The file name comes from the current millisecond time.
                    String picPath = sdcardUtils.getSDPATH() +
                            FILE_DIR_NAME +
                            File.separator +
                            FILE_IMG_NAME +
                            File.separator +
                            String.format("img_%d.jpg", System.currentTimeMillis());//生成本地图片路径
                    ImageUtils.save(bitmap, picPath, Bitmap.CompressFormat.JPEG, true);
                    if (!add) {
                        // In non-add mode the batch list itself is updated from this worker
                        // thread.
                        images.set(i, picPath);//替换原图为压缩后图片
                    } else {
                        final String addPath = picPath;
                        final String originPath = images.get(i);
                        // The index is read when the runnable runs, so each image lands before the
                        // plus icon. For example, [a, plus] becomes [a, new, plus].
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int index = originImages.size() - 1;
                                dragImages.add(index, addPath);//添加压缩后图片
                                originImages.add(index, addPath);//添加压缩后图片
                                originPaths.put(addPath, originPath);
                                postArticleImgAdapter.notifyDataSetChanged();
                            }
                        });
                        addIndex++;
                    }

                    // Resource URIs containing "mipmap" are not uploaded.
                    if (!images.get(i).contains("mipmap")) {
                        try {
                            // The upload is synchronous, so images upload one after another in
                            // batch order.
                            initUp(images.get(i), picPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("图片上传失败");
                                }
                            });
                        }
                    }
                }
            }
            // Sent after every image is handled, even if some uploads failed.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * 刷新完以后
     */
    private void refreshLayout() {
        // Rows equal the ceiling of itemCount divided by 3. Five items give 1 row plus a
        // remainder, so 2 rows, and a top margin of (dp_10 + dp_105) × 2 + dp_120 + 10 pixels.
        int count = postArticleImgAdapter.getItemCount() / 3;
        if (postArticleImgAdapter.getItemCount() % 3 != 0) count++;
        // Four rows are capped at three.
        if (4 == count) {
            count = 3;
        }
        int i = (getResources().getDimensionPixelSize(R.dimen.dp_10) + getResources().getDimensionPixelSize(R.dimen.dp_105)) * count + getResources().getDimensionPixelSize(R.dimen.dp_120) + 10;//添加话题
        // The topic row's parent must be a RelativeLayout for this cast.
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
        linearLayoutParams.setMargins(0, i, 0, 0);
        mLinearLayout.setLayoutParams(linearLayoutParams);
    }

    /**
     * 点击事件：返回、发布
     *
     * @param view
     */
    @OnClick({R.id.type_back, R.id.type_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_back:
                finish();
                break;
            case R.id.type_release:
                // Needs both a topic and at least one finished cover upload.
                if (typeName != null && imageList.size() > 0) {
                    upCommunity();
                } else if (typeName == null) {
                    //请选择类型
                    showToast("请选择话题");
                } else if (imageList.size() == 0) {
                    showToast("请选择封面图片");
                }
                break;
        }
    }

    /**
     * 上传
     */
    private void upCommunity() {
        // Cover URLs go out as one comma-joined string in upload-finish order.
        String listString = listToString(imageList);
        saveMap.put("communityPostCover", listString);
        saveMap.put("classifyId", String.valueOf(typeId));
        saveMap.put("classifyName", typeName);
        Log.e("saveMap", "saveMap 拼接完成 " + saveMap);
        //上传
        OkHttpUtils.doAsyncPostForm(communityUrl, saveMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String json) {
                TransferVO transferVO = TransferVO.toTransfer(json, CommunityCommentEO.class);
                if (transferVO.isSuccess()) {
                    showToast("发布成功");
                    // Also closes the earlier screen through its static reference, so leaving this
                    // one does not return there.
                    if (PutQustionsActivity.mQuestionsActivity != null) {
                        PutQustionsActivity.mQuestionsActivity.finish();
                    }
                    finish();
                } else {
                    showToast(transferVO.getMessage());
                }
            }
        });
    }

    /**
     * list 转为String
     *
     * @param imageList
     * @return
     */
    private String listToString(List<String> imageList) {
        // For ["a","b","c"] this returns "a,b,c"; a single item returns itself; an empty list
        // returns "".
        String listS = "";
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.size() == 1) {
                listS = imageList.get(i);
            } else if (imageList.size() == i + 1) {
                listS = listS + imageList.get(i);
            } else {
                listS = listS + imageList.get(i) + ",";
            }
        }
        return listS;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Drops queued messages and runnables so pending grid updates and toasts do not run
        // against this destroyed screen.
        myHandler.removeCallbacksAndMessages(null);
    }
}
