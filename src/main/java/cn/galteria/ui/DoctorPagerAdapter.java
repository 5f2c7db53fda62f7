/*
 * Supplies one ViewPager page per doctor in the doctors list, inflating a card with name, title,
 * remaining count, introduction, collect icon and a schedule list. The holder field points at the
 * page whose collect icon markCollected and markNotCollected update. Those methods also record the
 * state in the activity's keepStates map by doctor name. DoctorDataHandler replaces doctors and
 * calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every page is
 * rebuilt.
 */
package cn.galteria.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteria.R;
import cn.galteria.adapter.ScheduleAdapter;
import cn.galteria.domain.Doctor;
import cn.galteria.domain.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生列表 使用ViewPager的适配器
 * 
 */
final class DoctorPagerAdapter extends PagerAdapter {
	final DoctorActivity activity;
    /**
     * Replaced wholesale by DoctorDataHandler; the page count follows its size.
     */
    List<Doctor> doctors = null;
    private Context context = null;
    /**
     * Target of markCollected and markNotCollected; it must be assigned before either is called.
     */
    DoctorViewHolder holder = null;

    public DoctorPagerAdapter(DoctorActivity a, Context context) {
        this.activity = a;
        this.context = context;
        doctors = new ArrayList<Doctor>();
	}
	
	/**
	 * Sums the places left over all of the doctor's schedules. For schedules with 3 and 2 left it
	 * returns 5, and an empty schedule list gives 0.
	 */
	private static int getRemainingCount(Doctor doctor) {
		int count = 0;
		for (Schedule schedule : doctor.getSchedules()) {
			count += schedule.getHowManyLeft();
		}
		return count;
	}

	public Object instantiateItem(ViewGroup container, int position) {

		// 获取当前页面的医生信息
		Doctor doctor = doctors.get(position);

		// 把每个医生的信息与holder绑定
		DoctorViewHolder holder = new DoctorViewHolder(this);

		/** 初始化页面内容部分 */
		View itemView = View.inflate(context, R.layout.doctor_item, null);

		// 关联控件
		holder.nameView = (TextView) itemView
				.findViewById(R.id.doc_item_doctor_name);
		holder.levelView = (TextView) itemView
				.findViewById(R.id.doc_item_job_title);
		holder.remainCountView = (TextView) itemView
				.findViewById(R.id.doc_item_remain_count);
		holder.introView = (TextView) itemView
				.findViewById(R.id.doc_item_doctor_introcduce);
		holder.collectView = (ImageView) itemView
				.findViewById(R.id.doc_item_iv_collection);
		holder.photoView = (ImageView) itemView
				.findViewById(R.id.doc_item_doctor_img);
		holder.moreView = (ImageView) itemView
				.findViewById(R.id.doc_item_doctor_more);

		// 设置医生名称（收藏状态按名称记录）
		holder.nameView.setText(doctor.getDocName());

        /* 设置初始状态 */
		if (activity.keepStates.get(doctor.getDocName()) != null
				&& activity.keepStates.get(doctor.getDocName())) {
			// Assigning this.holder first is what makes markCollected act on the new page rather
			// than a previous one.
			this.holder = holder;
            markCollected();
        } else {
            this.holder = holder;
            markNotCollected();
        }

		// This check runs after the keepStates one, and both branches overwrite the icon, tag and
		// map entry, so the doctor's own kept flag decides what the page shows.
		if (doctor.isIsKeep()) {
			this.holder = holder;
			markCollected();
        } else {
            this.holder = holder;
            markNotCollected();
        }

		/* 设置是否收藏图标点击监听 */
		holder.collectView.setOnClickListener(new DoctorCollectClickListener(this, holder, doctor));

		holder.moreView.setOnClickListener(new DoctorDetailClickListener(this, holder, doctor));

		holder.listView = (ListView) itemView
				.findViewById(R.id.listview_schedule);


		/* 显示从服务器获取的数据 */
		// 设置医生级别
		holder.levelView.setText(doctor.getDocJobTitle());

		// 设置医生的简介信息
		String introText = "<font color='#000000'> <big>简介:</big> <font>"
				+ doctor.getDocIntro();
		holder.introView.setText(Html.fromHtml(introText));

		// 获取当前医生剩余号源数
		int count = getRemainingCount(doctor);

		// Concatenation with "" makes a string, since TextView.setText with an int would look the
		// number up as a resource id.
		holder.remainCountView.setText("" + count);

		// 加载并显示医生的头像
		new DoctorImageLoader(this, doctor, holder).start();

		ScheduleAdapter scheduleAdapter = new ScheduleAdapter(context);
        scheduleAdapter.mergeSchedules(doctor.getSchedules());
        holder.listView.setAdapter(scheduleAdapter);

		System.out.println("sche:" + doctor.getSchedules().size());
		System.out.println("sche:" + doctor.getDocName());
		// 设置每个医生的schema
		scheduleAdapter.notifyDataSetChanged();

		// The page view itself is returned as the key, matching the identity test in
		// isViewFromObject.
		activity.viewPager.addView(itemView);
		return itemView;
	}

	// 当页面离开屏幕范围后，系统就会销毁当前view对象
	public void destroyItem(ViewGroup container, int position, Object object) {

		ViewPager pager = (ViewPager) container;
		View view = (View) object;
		pager.removeView(view);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getCount() {
		return doctors.size();
	}

    /**
     * 刷新时重新创建所有页面
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

	public void markCollected() {
		holder.collectView.setImageResource(R.drawable.collection_yes);
		holder.collectView.setTag("colloct");
		// Keyed by the displayed name, so two doctors with the same name share one entry.
		activity.keepStates.put(holder.nameView.getText().toString(), true);
    }
    
    public void markNotCollected() {
		holder.collectView.setImageResource(R.drawable.collection_no);
		holder.collectView.setTag("cancle");
		activity.keepStates.put(holder.nameView.getText().toString(), false);
    }

}
