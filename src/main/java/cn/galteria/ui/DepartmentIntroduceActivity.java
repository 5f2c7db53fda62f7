/*
 * Shows a department's introduction and lets a signed-in user add the department to favorites or
 * remove it. Every value shown comes from intent extras read in onCreate: the department id,
 * hospital and department names, the HTML intro and whether the department is already kept. The
 * tag of the collect button records the state, "cancle" for not kept and "colloct" for kept, and
 * onClick uses it to start either the add thread or the remove thread, each with its own dialog.
 * Runnables and handlers receive this activity and can reach its package-private fields.
 */
package cn.galteria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.AppData;
import cn.galteria.R;
import cn.galteria.util.ActivityRegistry;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

/**
 * 科室简介界面
 *
 */
public class DepartmentIntroduceActivity extends Activity implements View.OnClickListener {

    /**
     * Package-private, so classes built with this activity can read it; null if the extra is
     * missing.
     */
    String departmentId;

    private TextView titleText = null;

    private TextView deptNameText = null;

    private TextView introText = null;

    private ImageView backButton = null;

    private ImageView homeButton = null;

    /**
     * After onCreate, the button's tag rather than isKeep decides what a tap does.
     */
    ImageView collectButton = null;
    /**
     * 科室是否已被收藏
     */
    private boolean isKeep = false;

    /**
     * 加载过程中的提示对话框
     */
    Dialog collectDialog = null;

    /**
     * 添加科室收藏的线程
     */
    private Thread collectThread = null;

    /**
     * 取消科室收藏的线程
     */
    private Thread uncollectThread = null;

    Handler collectHandler = new DepartmentIntroduceAddCollectHandler(this);
    Handler uncollectHandler = new DepartmentIntroduceCancelCollectHandler(this);

    Runnable collectRunnable = new DepartmentIntroduceAddCollectTask(this);
    Runnable uncollectRunnable = new DepartmentIntroduceCancelCollectTask(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_home:
                // Home starts MainActivity before finishing, while back only finishes.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.colloct_depart:
                // A null session id means the user is not signed in, so a login prompt appears
                // instead of a request.
                if (AppData.userInfo.getSessionId() != null) {
                    if (collectButton.getTag().equals("cancle")) {
                        collectDialog = LoadingDialogs.createLoadingDialog(
                                this, "正在添加收藏...");
                        // Each tap creates a new thread and overwrites the field, so a quick
                        // second tap leaves the first thread out of reach of stopCollectThread.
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
            default:
                break;
        }
    }

    /**
     * 关闭添加收藏的线程
     */
    public final void stopCollectThread() {
        // Interrupts and clears only a live thread; a finished one keeps its reference.
        if (collectThread != null && collectThread.isAlive()) {
            collectThread.interrupt();
            collectThread = null;
        }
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
     * 设置数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.department_introdece);
        ActivityRegistry.activities.add(this);
        this.titleText = (TextView) findViewById(R.id.navagation_content);
        this.deptNameText = (TextView) findViewById(R.id.dept_introduce_title);
        this.introText = (TextView) findViewById(R.id.dept_introduce_body);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.homeButton = (ImageView) findViewById(R.id.btn_home);
        this.collectButton = (ImageView) findViewById(R.id.colloct_depart);
        this.backButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        // getExtras must return a bundle, since every value shown on this screen comes from it.
        Bundle extras = this.getIntent().getExtras();
        this.departmentId = extras.getString("departmentId");
        String hospitalName = extras.getString("hospitalName");
        String deptName = extras.getString("deptName");
        String deptIntro = extras.getString("deptIntro");
        // getBoolean defaults to false, so a missing extra shows the not-kept state.
        this.isKeep = extras.getBoolean("isKeep");
        if (isKeep) {
            collectButton.setImageResource(R.drawable.collection_yes);
            collectButton.setTag("colloct");
        } else {
            collectButton.setImageResource(R.drawable.collection_no);
            collectButton.setTag("cancle");
        }
        // Concatenating a null extra shows the text "null", as in "nullCardiology".
        titleText.setText(hospitalName + deptName);
        deptNameText.setText(hospitalName + deptName + "简介");
        // The intro is parsed as HTML, so its markup is rendered instead of shown literally.
        introText.setText(Html.fromHtml(deptIntro));
    }
}
