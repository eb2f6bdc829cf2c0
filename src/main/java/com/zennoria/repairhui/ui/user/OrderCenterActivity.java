/*
 * Shows the user's orders as swipeable tabs, with a first "all" tab and then one tab for each
 * order status, each tab being an OrderListFragment. Callers use start() to pass a status, and
 * that status picks the tab shown first. A date picked from the menu is formatted as yyyy-MM-dd
 * and pushed to every tab page. The date is also kept in a field, so the picker opens at the last
 * chosen day the next time.
 */
package com.zennoria.repairhui.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.bigkoo.pickerview.TimePickerView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityOrderCenterBinding;
import com.zennoria.repairhui.model.Order;

import java.util.Calendar;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.util.CommUtil;
import jerry.framework.util.StringUtil;

@ContentView(R.layout.activity_order_center)
public class OrderCenterActivity extends BaseActivity<ActivityOrderCenterBinding> {

    private TimePickerView datePicker;
    /**
     * Holds the status passed by start(), and initViews maps it to a tab index.
     */
    private static final String KEY_STATUS = "key_STATUS";//订单状态值，默认0-全部订单，1001-待付款，1002-待接单，1003-待确认，1004-待维修，1005-维修中，1006-已完成
    /**
     * Stays null until a date is picked, and the menu handler uses that to open the picker at the
     * current time instead.
     */
    private String date;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("订单中心");
        // Without the extra, status stays 0 and the default branch below opens the "all" tab.
        int status = 0;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_STATUS)) {
            status = intent.getIntExtra(KEY_STATUS, 0);
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(OrderListFragment.getFragmentPagerItem(-1))//全部
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_PRICING))
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_WAIT_DISPATCH))
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_REPAIRING))
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_WAIT_PAY))
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_WAIT_EVALUATE))
                .add(OrderListFragment.getFragmentPagerItem(Order.STATUS_COMPLETED))
                .create());
        mViewBinding.vpContent.setAdapter(adapter);
        // With seven pages, a limit of 7 keeps every page alive once built, so each one is still
        // there when a picked date is sent to all pages.
        mViewBinding.vpContent.setOffscreenPageLimit(7);
        mViewBinding.vpContent.setCanScroll(true);
        mViewBinding.tabLayout.setViewPager(mViewBinding.vpContent);
        // Each case must match the order in which pages were added above. For example,
        // STATUS_REPAIRING was added fourth, so it opens index 3.
        switch (status) {
            case Order.STATUS_PRICING:
                mViewBinding.vpContent.setCurrentItem(1);
                break;
            case Order.STATUS_WAIT_DISPATCH:
                mViewBinding.vpContent.setCurrentItem(2);
                break;
            case Order.STATUS_REPAIRING:
                mViewBinding.vpContent.setCurrentItem(3);
                break;
            case Order.STATUS_WAIT_PAY:
                mViewBinding.vpContent.setCurrentItem(4);
                break;
            case Order.STATUS_WAIT_EVALUATE:
                mViewBinding.vpContent.setCurrentItem(5);
                break;
            case Order.STATUS_COMPLETED:
                mViewBinding.vpContent.setCurrentItem(6);
                break;
            default:
                mViewBinding.vpContent.setCurrentItem(0);//全部订单
                break;
        }

        // The lambda's date parameter hides the field, so the field is written through this.date.
        datePicker = new TimePickerView.Builder(this, (date, v) -> {
            for (int i = 0, n = adapter.getCount(); i < n; i++) {
                // The same string is formatted again on each pass, so every page gets the same
                // value.
                this.date = StringUtil.formatDate(date.getTime(),"yyyy-MM-dd");
                ((OrderListFragment) adapter.getPage(i)).setDate(this.date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_time, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ab_choose_time:
                Calendar calendar = Calendar.getInstance();
                // The picker opens at the last chosen day, parsed back from its yyyy-MM-dd string,
                // or at CommUtil.getCurrNetTime() when no day has been chosen yet.
                calendar.setTimeInMillis(TextUtils.isEmpty(date) ? CommUtil.getCurrNetTime() : StringUtil.getRealDate(date, "yyyy-MM-dd"));
                datePicker.setDate(calendar);
                datePicker.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pass a status that matches one of the switch cases in initViews to open that tab. Any other
     * value opens the "all" tab.
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, OrderCenterActivity.class);
        intent.putExtra(KEY_STATUS, status);
        context.startActivity(intent);
    }
}
