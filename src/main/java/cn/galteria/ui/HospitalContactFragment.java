/*
 * Shows the current hospital's address, website and phone, and offers one button to call and one
 * to open the site. The data comes from the hosting HospitalDetailActivity's app object in
 * onCreateView. onClick later reads the text back from the views rather than from hospitalInfo, so
 * what was displayed is exactly what gets dialled or opened.
 */
package cn.galteria.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteria.BaseApplication;
import cn.galteria.R;
import cn.galteria.domain.HospitalDetailInfo;

/**
 * 联系方式页面的Fragment
 *
 */
public final class HospitalContactFragment extends Fragment implements View.OnClickListener {
    private BaseApplication app = null;
    private HospitalDetailInfo hospitalInfo = null;
    private TextView addressView = null;    // 地址
    private TextView websiteView = null;    // 网站
    private TextView phoneView = null;      // 电话
    private LinearLayout dialButton = null; // 拨打电话按钮
    private LinearLayout webButton = null;  // 访问网站按钮

    static HospitalContactFragment newInstance() {
        return new HospitalContactFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contact_fragment, container, false);
        // The cast requires the host to be a HospitalDetailActivity; any other host throws
        // ClassCastException here.
        HospitalDetailActivity activity = (HospitalDetailActivity) getActivity();
        this.app = activity.app;
        // The application must already hold the hospital details, because their getters are called
        // right below without a check.
        this.hospitalInfo = app.getHospitalDetailInfo(); // 获取当前医院详细信息
        // 获取联系页面相应的控件
        this.addressView = (TextView) v.findViewById(R.id.intro_address);   // 地址
        this.websiteView = (TextView) v.findViewById(R.id.intro_web_site);  // 网站
        this.phoneView = (TextView) v.findViewById(R.id.intro_phone);       // 电话
        this.dialButton = (LinearLayout) v.findViewById(R.id.contact_btn_dial);
        this.webButton = (LinearLayout) v.findViewById(R.id.contact_btn_web);
        // One listener serves both buttons; onClick tells them apart by view id.
        this.dialButton.setOnClickListener(this);
        this.webButton.setOnClickListener(this);
        addressView.setText(hospitalInfo.getHospitalAddress());
        websiteView.setText(hospitalInfo.getHospitalWebsite());
        phoneView.setText(hospitalInfo.getHospitalTel());
        return v;
    }

    @Override
    public final void onClick(View v) {
        // Any id other than the two buttons falls through without action.
        switch (v.getId()) {
            case R.id.contact_btn_dial: // 拨打电话按钮
                String phone = this.phoneView.getText().toString().trim();
                // ACTION_CALL places the call directly instead of opening the dialler, which on
                // Android needs the CALL_PHONE permission. The number is the trimmed text of
                // phoneView.
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                getActivity().startActivity(dialIntent);
                break;

            case R.id.contact_btn_web: // 访问网站按钮
                // The trimmed website text is passed unchanged to Uri.parse, so the stored value
                // decides the scheme.
                String url = this.websiteView.getText().toString().trim();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                // CATEGORY_BROWSABLE limits matching to activities that may be opened from a link,
                // such as browsers.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                getActivity().startActivity(intent);
                break;
        }
    }
}
