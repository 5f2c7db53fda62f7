/*
 * Lists the departments of one hospital, shows the hospital's name, logo and introduction, and
 * lets a signed-in user add the hospital to favorites or remove it. The hospital id comes from the
 * intent. Each onResume replaces the loading dialog and starts a fresh loader thread. The tag of
 * the collect button holds the favorite state: "cancle" means not kept and a tap starts the add
 * task, "colloct" means kept and a tap starts the remove task. The handlers, runnables, listeners
 * and search watcher all receive this activity, so they can reach its package-private fields and
 * public methods.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.AppData;
import cn.galteria.adapter.DepartmentAdapter;
import cn.galteria.domain.Department;
import cn.galteria.domain.HospitalDetailInfo;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

import java.util.ArrayList;
import java.util.List;

public class DepartmentActivity extends Activity implements View.OnClickListener {
    /**
     * 存放科室的List
     */
    List<Department> departments = new ArrayList<Department>();
    /**
     * Set in onCreate from the application context.
     */
    BaseApplication app = null;
    /**
     * 上一个界面传过来的医院ID
     */
    int hospitalId;
    /**
     * 显示科室的listView
     */
    private ListView listView = null;
    /**
     * 科室显示的adapter
     */
    DepartmentAdapter adapter = null;
    /**
     * 加载科室的线程Thread
     */
    private Thread loadThread = null;
    /**
     * 上一个界面传过来的包
     */
    Bundle extras = null;
    /**
     * 医院的图标
     */
    private ImageView logoView = null;
    /**
     * 医院的图标
     */
    ImageView hospitalLogoView = null;
    /**
     * 医院的名称
     */
    TextView hospitalNameText = null;
    /**
     * 医院的简介
     */
    private TextView introText = null;
    /**
     * 查看医院详情的按钮
     */
    private TextView detailButton = null;
    /**
     * 加载Dialog
     */
    Dialog loadingDialog = null;
    /**
     * 添加医院收藏的线程
     */
    private Thread collectThread = null;
    /**
     * 取消添加医院收藏的线程
     */
    private Thread uncollectThread = null;
    Handler hospitalHandler = new DepartmentDataHandler(this);
    Handler collectHandler = new AddCollectHandler(this);
    Handler uncollectHandler = new CancelCollectHandler(this);
    /**
     * 多线程，加载科室数据的线程
     */
    Runnable loadRunnable = new FetchDepartmentsTask(this);
    /**
     * 多线程，提交添加医院收藏的线程
     */
    Runnable collectRunnable = new AddCollectTask(this);
    /**
     * 多线程，提交取消医院收藏的线程
     */
    Runnable uncollectRunnable = new DepartmentCancelCollectTask(this);
    /**
     * 导航条 后退 按钮
     */
    private ImageView backButton = null;
    /**
     * 导航条 主页 按钮
     */
    private ImageView homeButton = null;
    /**
     * 导航条 收藏 按钮
     */
    ImageView collectButton = null;
    /**
     * 科室搜索EditText
     */
    EditText searchEdit = null;
    /**
     * 提交是否收藏的对话框
     */
    Dialog collectDialog = null;

    /**
     * 根据科室名称检索科室
     *
     * @param depName 科室名称
     * @return list集合
     */
    public final List<Department> filterDepartments(String depName) {
        // Builds a new list and leaves departments untouched. Departments with a null name are
        // skipped, and an empty search matches every named one because contains("") is true.
        // Example: "ab" matches "cab" but not "ba".
        List<Department> tmpDepartments = new ArrayList<Department>();
        for (Department department : departments) {
            if (department.getDepName() != null
                    && department.getDepName().contains(depName)) {
                tmpDepartments.add(department);
            }
        }
        return tmpDepartments;
    }

    /**
     * 关闭科室加载线程
     */
    public final void stopLoadThread() {
        // Interrupts and clears only a live loader thread; a finished thread stays referenced.
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
            loadThread = null;
        }
    }

    /**
     * 显示医院的详细信息
     *
     * @param hospitalDetailInfo 医院详细信息的实体
     */
    public final void showHospitalDetail(HospitalDetailInfo hospitalDetailInfo) {
        hospitalNameText.setText(hospitalDetailInfo.getHospitalName());
        String hospitalIntro = hospitalDetailInfo.getHospitalIntro();
        // Html.fromHtml renders the intro as markup, so its tags are not shown as text.
        this.introText.setText(Html.fromHtml(hospitalIntro));
        // The image and tag are set together so the tag check in onClick matches the icon: kept
        // shows collection_yes with tag "colloct".
        if (hospitalDetailInfo.isIsKeep()) {
            collectButton.setImageResource(R.drawable.collection_yes);
            collectButton.setTag("colloct");
        } else {
            collectButton.setImageResource(R.drawable.collection_no);
            collectButton.setTag("cancle");
        }
    }

    /**
     * 加载完成，加载对话框已关闭
     */
    static void onLoadingFinished(DepartmentActivity activity) {
        // Only clears the field without dismissing anything, so the next onResume has no old
        // dialog to dismiss.
        activity.loadingDialog = null;
    }

    /**
     * 关闭添加收藏的线程
     */
    public final void stopCollectThread() {
        if (collectThread != null && collectThread.isAlive()) {
            collectThread.interrupt();
            collectThread = null;
        }
    }

    /**
     * 获取医院的logo Bitmap的对象
     *
     * @param logo Bitmap图像的Url
     */
    public final void loadHospitalLogo(String logo) {
        // Each call starts a new thread that no field keeps, so no stop method covers it.
        ImageLoadThread tmpThread = new ImageLoadThread(this, logo);
        tmpThread.start();
    }

    /**
     * 关闭取消收藏的线程
     */
    public final void stopUncollectThread() {
        if (uncollectThread != null && uncollectThread.isAlive()) {
            uncollectThread.interrupt();
            uncollectThread = null;
        }
    }

    /**
     * 按钮的侦听
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_colloct:
                // A null session id means the user is not signed in, so a login prompt appears and
                // no thread is started.
                if (AppData.userInfo.getSessionId() != null) {
                    // "cancle" marks the not-kept state, so a tap adds the favorite. A tag
                    // matching neither value does nothing.
                    if (collectButton.getTag().equals("cancle")) {
                        // collectDialog is kept apart from loadingDialog, so a favorite request
                        // leaves the loader's dialog reference untouched.
                        collectDialog = LoadingDialogs.createLoadingDialog(
                                this, "正在添加收藏...");
                        collectThread = new Thread(collectRunnable);
                        collectThread.start();
                    } else if (collectButton.getTag().equals("colloct")) {
                        collectDialog = LoadingDialogs.createLoadingDialog(
                                this, "正在取消收藏...");
                        uncollectThread = new Thread(uncollectRunnable);
                        uncollectThread.start();
                    }

                } else {
                    LoginDialogs.showLoginPrompt(this);
                }

                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_home:
                this.finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * 初始化界面
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.department);
        ActivityRegistry.activities.add(this);
        // The cast requires the application object to be a BaseApplication.
        this.app = (BaseApplication) getApplicationContext();
        extras = this.getIntent().getExtras();
        // getInt yields 0 if hospitalId is missing.
        this.hospitalId = extras.getInt("hospitalId");
        this.listView = (ListView) findViewById(R.id.lv_department);
        this.adapter = new DepartmentAdapter();
        this.listView.setAdapter(this.adapter);
        this.hospitalLogoView = (ImageView) findViewById(R.id.iv_hospital_logo);
        this.hospitalNameText = (TextView) findViewById(R.id.tv_dept_hospital_name);
        this.introText = (TextView) findViewById(R.id.text_hospital_intro);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.homeButton = (ImageView) findViewById(R.id.btn_home);
        this.collectButton = (ImageView) findViewById(R.id.iv_colloct);
        // Until data arrives the hospital counts as not kept, so the first tap would add it.
        this.collectButton.setTag("cancle");
        this.backButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        this.searchEdit = (EditText) findViewById(R.id.search_btn_department);
        // The watcher receives the activity, so it can reach departments, the adapter and
        // filterDepartments.
        this.searchEdit.addTextChangedListener(new DepartmentSearchWatcher(
                this));
        this.detailButton = (TextView) findViewById(R.id.btn_detail_info);
        this.detailButton
                .setOnClickListener(new DepartmentHospitalDetailClickListener(
                        this));
        this.listView.setOnItemClickListener(new DepartmentItemClickListener(
                this));
    }

    /**
     * 覆盖重写OnResume方法，开启线程加载对应医院的科室
     */
    protected void onResume() {
        super.onResume();
        // Dismisses a dialog left over from an earlier resume, unless onLoadingFinished already
        // cleared the field. Loading restarts on every resume, including a return from another
        // screen.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = LoadingDialogs.createLoadingDialog(this,
                "数据加载中...");
        // loadThread is overwritten without stopping any earlier loader.
        this.loadThread = new Thread(this.loadRunnable);
        this.loadThread.start();
    }
}
