/*
 * Shows the current hospital's name, level, type, HTML intro, logo and picture, and lets the user
 * add it to or remove it from favourites. onCreateView fills the views from the application's
 * HospitalDetailInfo and starts two LogoLoadThread downloads. Those downloads, and the keep or
 * cancel runnable started by startKeepOrCancel, all report to the one shared handler. That handler
 * updates the views and then calls stopRequests. The keep button's tag, "keeped" or "keepCancel",
 * records the displayed favourite state.
 */
package cn.galteria.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.domain.HospitalDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 医院简介页面的Fragment
 *
 */
public final class HospitalIntroFragment extends Fragment {
    /**
     * Set in onCreateView and read by buildKeepParams, so requests must start after the view has
     * been created.
     */
    private int hospitalId;
    private HospitalDetailInfo hospitalInfo = null;
    private BaseApplication app = null;
    ImageView hosImgView = null;    // 医院图像
    ImageView logoView = null;      // 医院LOGO
    private TextView nameView = null;      // 医院名称
    private TextView levelView = null;     // 医院级别
    private TextView typeView = null;      // 医院类型
    private TextView introView = null;     // 医院简介
    ImageView keepButton = null;    // 收藏按钮
    /**
     * Copied from HospitalDetailActivity.keepCollected in onCreateView, where it decides the keep
     * button's final icon and tag.
     */
    public boolean isKeep; // 是否已经收藏了该医院
    /**
     * These hold the running request threads so stopRequests can interrupt them; startKeepOrCancel
     * assigns them.
     */
    private Thread keepThread = null;
    private Thread cancelThread = null;
    /**
     * IntroImageHandler dismisses this and sets it back to null after each message it handles.
     */
    Dialog progressDialog = null; // 加载进度框提示用户正在收藏或取消收藏
    /**
     * A Handler created without a looper binds to the thread that builds the fragment, and
     * messages from the worker threads run there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new IntroImageHandler(this);
    // 收藏和取消收藏操作的线程代码块
    Runnable keepRunnable = new KeepRequestTask(this);
    /**
     * The same two Runnable objects are reused for every request, each time wrapped in a new
     * Thread.
     */
    Runnable cancelRunnable = new CancelKeepRequestTask(this);

    static HospitalIntroFragment newInstance() {
        return new HospitalIntroFragment();
    }

    /**
     * Each call starts its own thread. imageType 1 ends up in logoView and 2 in hosImgView,
     * through the handler.
     */
    private void loadImage(String url, int imageType) {
        LogoLoadThread load = new LogoLoadThread(this, url, imageType);
        load.start();
    }

    /** 停止并销毁收藏和取消收藏操作的线程 */
    public final void stopRequests() {
        // Thread.interrupt does not stop a thread by force, so a task already past its request may
        // still post a message. A thread that has already finished keeps its reference until
        // startKeepOrCancel replaces it.
        if (keepThread != null && keepThread.isAlive()) {
            keepThread.interrupt();
            keepThread = null;
        }
        if (cancelThread != null && cancelThread.isAlive()) {
            cancelThread.interrupt();
            cancelThread = null;
        }
    }

    /**
     * 根据医院ID获取相应的参数并返回
     *
     * @return 请求参数
     */
    public final Map<String, String> buildKeepParams() {
        // Built fresh on each call, so it reflects the current session id and hospitalId.
        // AppData.userInfo must be non-null here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionId", AppData.userInfo.getSessionId());
        params.put("FkId", String.valueOf(this.hospitalId));
        params.put("FkType", String.valueOf(0));
        return params;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("onCreateView().....");
        View v = inflater.inflate(R.layout.introduce_fragment, container, false);
        this.hosImgView = (ImageView) v.findViewById(R.id.intro_hospital_img);          // 医院图像
        this.logoView = (ImageView) v.findViewById(R.id.intro_hospital_logo);           // 医院LOGO
        this.nameView = (TextView) v.findViewById(R.id.intro_hospital_name);            // 医院名称
        this.levelView = (TextView) v.findViewById(R.id.intro_hospital_level);          // 医院级别
        this.typeView = (TextView) v.findViewById(R.id.intro_hospital_type);            // 医院类型
        this.introView = (TextView) v.findViewById(R.id.intro_hospital_intro);          // 医院简介
        this.keepButton = (ImageView) v.findViewById(R.id.hos_is_keep);   // 收藏按钮
        // This default tag is overwritten below by the favourite checks.
        this.keepButton.setTag("keepCancel");
        this.keepButton.setOnClickListener(new FavoriteClickListener(this));
        HospitalDetailActivity activity = (HospitalDetailActivity) getActivity();
        this.isKeep = activity.keepCollected; // 从HospitalDetailActivity中获取到是否已经收藏该医院的信息
        this.app = activity.app;
        this.hospitalInfo = app.getHospitalDetailInfo(); // 获取当前医院详细信息
        this.hospitalId = hospitalInfo.getHospitalId();
        this.nameView.setText(hospitalInfo.getHospitalName());
        this.levelView.setText(hospitalInfo.getHospitalLevel());
        String intro = hospitalInfo.getHospitalIntro(); // HTML格式的数据
        introView.setText(Html.fromHtml(intro)); // 以HTML格式显示数据

        // 以文字形式显示医院类型
        String type = hospitalInfo.getHospitalType();
        // Type codes "0" to "3" map to labels. Any other value leaves typeView untouched, and a
        // null type throws on equals.
        if (type.equals("0")) {
            typeView.setText("市属医院");
        } else if (type.equals("1")) {
            typeView.setText("区属医院");
        } else if (type.equals("2")) {
            typeView.setText("部队医院");
        } else if (type.equals("3")) {
            typeView.setText("其他医院");
        }

        // Both paths are appended to a fixed host prefix, so getLogo and getHosImg must return
        // host-relative paths.
        String logoUrl = "http://portal.example" + hospitalInfo.getLogo();
        String imgUrl = "http://portal.example" + hospitalInfo.getHosImg();
        // Whatever this branch sets is replaced by the isKeep check that follows. The activity's
        // keepCollected therefore decides the final icon and tag.
        if (hospitalInfo.isIsKeep()) { // 已经收藏过并且要设置正确的标记
            this.keepButton.setImageResource(R.drawable.collection_yes);
            this.keepButton.setTag("keeped");
        } else { // 保持默认初始化状态
            this.keepButton.setImageResource(R.drawable.collection_no);
            this.keepButton.setTag("keepCancel");
        }
        // The filled icon goes with tag "keeped" and the empty icon with "keepCancel";
        // IntroImageHandler keeps the same pairing.
        if (this.isKeep) { // 该用户已经收藏过当前医院
            this.keepButton.setImageResource(R.drawable.collection_yes);
            this.keepButton.setTag("keeped");
        } else {
            this.keepButton.setImageResource(R.drawable.collection_no);
            this.keepButton.setTag("keepCancel");
        }

        // Downloads start only after every view is bound, because the handler writes into logoView
        // and hosImgView when each one finishes.
        loadImage(logoUrl, 1);
        loadImage(imgUrl, 2);
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        System.out.println("oncreate().....");
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据条件来开启相应的收藏或取消收藏的线程
     *
     * @param ifKeep   是否开启收藏的线程
     * @param ifCancel 是否开启取消收藏的线程
     */
    public final void startKeepOrCancel(boolean ifKeep, boolean ifCancel) {
        // ifKeep wins when both flags are true, so at most one thread starts per call. With both
        // flags false, nothing starts.
        if (ifKeep) { // 添加到我的收藏中
            keepThread = new Thread(keepRunnable);
            keepThread.start();
            System.out.println("开启收藏线程");
        } else if (ifCancel) { // 从我的收藏中删除当前医院
            cancelThread = new Thread(cancelRunnable);
            cancelThread.start();
            System.out.println("开启取消收藏线程");
        }
    }
}
