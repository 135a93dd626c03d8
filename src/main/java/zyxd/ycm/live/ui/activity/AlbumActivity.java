/*
 * Shows another user's album as a two-column grid of images. onCreate reads userId and sex from
 * the intent and calls requestData, which fetches the file list, turns each name into a full URL
 * and hands the list to initContentView. That method rebuilds the container with one row per pair
 * of images, and tapping an image opens the viewer at that index with the same list. A
 * TLCFUpdatePersonalEve with update type 0 repeats the request and the rebuild.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.BackEvent;

import org.greenrobot.eventbus.Subscribe;

import app.media.AnchorSide;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.MediaCallback;
import app.media.ToastUtils;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

public class AlbumActivity extends BasePage {

    /**
     * Both come from intent extras, default to 0 when absent, and are passed on to the album
     * viewer.
     */
    int sex;
    long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_album_layout);
        // Set again in onResume so it points back to this page after another page has taken over.
        ActivityStack.setMainActivity(this);

        userId = getIntent().getLongExtra("userId", 0);
        sex = getIntent().getIntExtra("sex", 0);
        initBackView();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve e) {
        DebugLog.logInfo("pageHome 刷新页面数据 UpdatePersonalEve AlbumActivity");
        if (e.getUpdateType() == 0) {
            requestData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.setMainActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super already finishes the page; recycleRes only calls finish again.
        recycleRes();
    }

    /**
     * view 初始化
     */
    private void initBackView() {
        AppUtil.initBackView(this, "相册", 0, false, e -> {
            if (e == BackEvent.TOP_VIEW_BACK) {
                finish();
            }
        });
    }

    /**
     * 跳转图片浏览
     */
    private void openAlbum(List<String> pathList, int index, List<TLDCVideoImageLikeInfo> likeInfo) {
        // The viewer gets the full list and the tapped index, so it can page through every image,
        // along with the like info from the response.
        AppUtils.openAlbumViewer(pathList, index, sex, userId, likeInfo, new MediaCallback(9));
    }

    private void initContentView(List<String> pathList, TLDCPicOrVideoList infoBean) {
        ///初始化相册内容
        LinearLayout albumRoot = findViewById(R.id.albumContainer);
        // An empty list closes the page instead of showing an empty grid.
        if (pathList == null || pathList.size() <= 0) {//没有图片，关闭页面
            recycleRes();
            return;
        }
        int count = pathList.size();//所有图片数量
        // Rows are count / 2 rounded up; e.g. 5 images give 2, plus 1 for the remainder, so 3
        // rows.
        int viewCount = count/2;//计算多少个图片卡片
        if(count%2 != 0){//有余卡片加一
            viewCount += 1;
        }
        // Cleared first so that a reload after an update event replaces the rows rather than
        // appending to them.
        albumRoot.removeAllViews();
        for (int i = 0; i < viewCount; i++) {
            DebugLog.logInfo("相册图片加载中");
            View itemView = getLayoutInflater().inflate(R.layout.comnearby_album_view_item,null,false);
            ImageView one = itemView.findViewById(R.id.albumOne);
            final ImageView two = itemView.findViewById(R.id.albumTwo);
            // Hidden by default so the last row of an odd count keeps an empty second slot; e.g.
            // with 5 images the third row has indexTwo 5, which is not below 5, so it stays
            // invisible.
            two.setVisibility(View.INVISIBLE);
            albumRoot.addView(itemView);

            final int indexOne = i*2;//第一张图片
            String onePath = pathList.get(indexOne);
            // The first image is always loaded rounded; only the second slot switches to the
            // corner loader when getImageStyle() returns 1.
            ImageHelper.loadRoundedImage(one,onePath, AnchorSide.ALL,5);
            // indexOne is fixed per row, so each listener keeps its own index.
            one.setOnClickListener(v -> openAlbum(pathList,indexOne,infoBean.getData()));

            final int indexTwo = i*2+1;//第二张图片 index
            if(indexTwo < count){
                two.setVisibility(View.VISIBLE);
                String twoPath = pathList.get(indexTwo);
                if (AppUtils.getImageStyle() == 1) {
                    ImageHelper.loadCornerImage(two, twoPath, AnchorSide.ALL, 5);
                } else {
                    ImageHelper.loadRoundedImage(two, twoPath, AnchorSide.ALL, 5);
                }
                two.setOnClickListener(v -> openAlbum(pathList,indexTwo,infoBean.getData()));
            }
        }
    }

    private void recycleRes() {
        finish();
    }

    private void requestData(){
        //获取图片列表
        ApiRequests.loadAlbumList(AppUtils.getCurrentUserId(),userId,null,new ApiCallback(){
            @Override
            public void onSuccess(Object o, String msg, int code, int index) {
                super.onSuccess(o, msg, code, index);
                TLDCPicOrVideoList picList = (TLDCPicOrVideoList) o;
                String picUrl = picList.getA();
                List<String> pathList = new ArrayList<>();
                List<String> fileList = picList.getB();
                // With a null or empty list nothing is built and the page stays as it is.
                if(fileList != null && fileList.size() != 0){
                    DebugLog.logFlow("获取相册成功：" + fileList.size());
                    //拼接完整图片链接
                    if(fileList.size() > 0){
                        for (String p: fileList){
                            // Each URL is the base from getA() followed by the user id, an
                            // underscore and the file name; e.g. userId 42 and name p.jpg give
                            // getA() + "42_p.jpg".
                            String url = picUrl + userId + "_"+p;
                            DebugLog.logInfo("相册图片连接：" +url);
                            pathList.add(url);
                        }
                    }
                    initContentView(pathList,picList);
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                // A failure only shows the server message and leaves the grid unchanged.
                ToastUtils.showMessage(msg);
            }
        });
    }

}
