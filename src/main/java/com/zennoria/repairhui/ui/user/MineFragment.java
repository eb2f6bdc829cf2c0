/*
 * Shows the logged-in user's own page, with a masked phone, a rating, per-status order counts and
 * an unread-notification badge, and routes its buttons to the notification, order-center,
 * password, about and logout screens. initViews runs setup only when logged in; it captures user,
 * creates notifyDao and loads the rating once. onResume and setUserVisibleHint refresh the counts
 * and notifications each time while logged in, and loadNotifications reads the user and notifyDao
 * fields set up by initViews. Every network subscription ignores failures, so the previous text
 * stays on screen.
 */
package com.zennoria.repairhui.ui.user;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.FragmentMineBinding;
import com.zennoria.repairhui.db.NotifyDao;
import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.event.RefreshNotifyCount;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.MainActivity;
import com.zennoria.repairhui.ui.WebActivity;

import java.util.List;

import jerry.framework.core.BaseFragment;
import jerry.framework.core.ContentView;
import jerry.framework.util.ActivityStack;
import jerry.framework.util.StringUtil;
import jerry.framework.widget.CommDialog;

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Set in initViews; stores fetched notifications per user id and answers which ones are
     * unread.
     */
    private NotifyDao notifyDao;
    /**
     * User captured in initViews; its id keys the local notification storage.
     */
    private User user;
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // When nobody is logged in, user and notifyDao stay unset and nothing is loaded or shown.
        if (!UserManager.getInstance().isLogined()) {
            return;
        }

        user = UserManager.getInstance().getUser();
        // An empty phone leaves the layout's default text; otherwise the number is shown in masked
        // form.
        if (!TextUtils.isEmpty(user.getPhone())) {
            mViewBinding.tvPhone.setText(StringUtil.formatSecretPhone(user.getPhone()));
        }
        notifyDao = new NotifyDao(getActivity());
        // The rating is fetched once per view setup, while the counts and notifications refresh on
        // every resume.
        loadUserInfo();

    }

    @OnClick(R.id.iv_notify_center)
    public void goNotifyCenter() {
        startActivity(NotifyCenterActivity.class);
    }

    /**
     * If an id is not matched by the switch, nothing opens.
     */
    @OnClick({R.id.ll_wait_dispatch, R.id.ll_order_center, R.id.ll_pricing, R.id.ll_repairing,
            R.id.rl_wait_pay, R.id.ll_wait_evaluate, R.id.ll_completed})
    public void goOrderCenter(View hitView) {

        // The second argument is the order status to filter by; 0 shows all orders.
        switch (hitView.getId()) {
            case R.id.ll_order_center:
                OrderCenterActivity.start(getActivity(), 0);
                break;

            case R.id.ll_pricing:
                OrderCenterActivity.start(getActivity(), Order.STATUS_PRICING);
                break;

            case R.id.ll_wait_dispatch:
                OrderCenterActivity.start(getActivity(), Order.STATUS_WAIT_DISPATCH);
                break;

            case R.id.ll_repairing:
                OrderCenterActivity.start(getActivity(), Order.STATUS_REPAIRING);
                break;

            case R.id.rl_wait_pay:
                OrderCenterActivity.start(getActivity(), Order.STATUS_WAIT_PAY);
                break;

            case R.id.ll_wait_evaluate:
                OrderCenterActivity.start(getActivity(), Order.STATUS_WAIT_EVALUATE);
                break;

            case R.id.ll_completed:
                OrderCenterActivity.start(getActivity(), Order.STATUS_COMPLETED);

                break;
        }
    }

    /**
     * Pager-style hosts call this when the page becomes visible, which can happen without
     * onResume, so the data is refreshed here too.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (UserManager.getInstance().isLogined() && isVisibleToUser) {
            loadOrderCounts();
            loadNotifications();
        }
    }

    /**
     * Refreshes the data after returning from screens opened here, such as the order center or the
     * notification center.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogined()) {
            loadOrderCounts();
            loadNotifications();
        }
    }

    @OnClick(R.id.ll_update_pwd)
    public void updatePwd() {
        startActivity(UpdatePwdActivity.class);
    }

    @OnClick(R.id.ll_about)
    public void goAbout() {
        // Opens the about page inside the app's web screen, with the given title.
        WebActivity.startWithUrl(getActivity(), "关于惠修", "http://app.helpdesk.example:8089/about.html");
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // Only the confirm button logs out; the cancel button registers no action.
        CommDialog.Builder builder = new CommDialog.Builder(getActivity()).setTitle("温馨提示")
                .setMessage("确定要退出登录？")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", dialog -> {
                    // The stored login is cleared before MainActivity starts so it sees a
                    // logged-out state, finishAll closes every open screen of the old session, and
                    // push is stopped last so this device stops receiving pushes.
                    UserManager.getInstance().clear();
                    ActivityStack.getInstance().finishAll();
                    startActivity(MainActivity.class);
                    JPushInterface.stopPush(getActivity().getApplicationContext());
                });
        builder.show();
    }

    /**
     * Each label is filled only for a count above zero and cleared otherwise, e.g. getPricing() 3
     * gives "3" plus the pricing text, and 0 gives "".
     */
    private void loadOrderCounts() {
        OrderApi.getInstance()
                .getOrderCountsWithStatus()
                .subscribe(orderCount -> {
                    if (orderCount.getPricing() > 0) {
                        mViewBinding.tvPricingCount.setText(orderCount.getPricing()
                                + "个订单正在等待报价");
                    } else {
                        mViewBinding.tvPricingCount.setText("");
                    }

                    if (orderCount.getWaitDispatch() > 0) {
                        mViewBinding.tvWaitDispatchCount.setText(orderCount.getWaitDispatch()
                                + "个订单正在等待派工");
                    } else {
                        mViewBinding.tvWaitDispatchCount.setText("");
                    }

                    if (orderCount.getRepairing() > 0) {
                        mViewBinding.tvRepairingCount.setText(orderCount.getRepairing()
                                + "个订单已经派工");
                    } else {
                        mViewBinding.tvRepairingCount.setText("");
                    }

                    if (orderCount.getWaitPay() > 0) {
                        mViewBinding.tvWaitPayCount.setText(orderCount.getWaitPay()
                                + "个订单待支付");
                    } else {
                        mViewBinding.tvWaitPayCount.setText("");
                    }

                    if (orderCount.getWaitEvaluate() > 0) {
                        mViewBinding.tvWaitEvaluateCount.setText("您有"
                                + orderCount.getWaitEvaluate()
                                + "个订单待评价");
                    } else {
                        mViewBinding.tvWaitEvaluateCount.setText("");
                    }

                    if (orderCount.getCompleted() > 0) {
                        mViewBinding.tvCompletedCount.setText("累计完成"
                                + orderCount.getCompleted()
                                + "个订单");
                    } else {
                        mViewBinding.tvCompletedCount.setText("");
                    }


                }, throwable -> {});
    }

    /**
     * New notifications are merged into local storage first, then unread ones are counted across
     * everything stored for the user, not only this batch.
     */
    private void loadNotifications() {
        UserApi.getInstance().getNotifications()
                .subscribe(notifies -> {

                    notifyDao.insertList(notifies, user.getId());
                    List<Notify> notifyList = notifyDao.selectAll(user.getId());
                    // If selectAll returns null, the badge and the event are both left as they
                    // were.
                    if (notifyList != null) {
                        int unReadCount = 0;
                        for (Notify notify : notifyList) {
                            if (!notify.isReaded()) unReadCount++;
                        }

                        // A zero count hides the badge instead of showing "0"; 5 unread shows "5".
                        if (unReadCount == 0) {
                            mViewBinding.tvNotifyNum.setVisibility(View.GONE);
                        } else {
                            mViewBinding.tvNotifyNum.setVisibility(View.VISIBLE);
                            mViewBinding.tvNotifyNum.setText("" + unReadCount);
                        }
                        // The same count goes out on the event bus so other subscribers can update
                        // their own badges.
                        mEventBus.post(new RefreshNotifyCount(unReadCount));
                    }

                }, throwable -> {});
    }

    /**
     * The lambda's user is the summary result and shadows the field; only its average score is
     * used.
     */
    private void loadUserInfo () {

        UserApi.getInstance().getUserSummary()
                .subscribe(user -> {
                    mViewBinding.ratingBar.setRating(user.getScore().getAvgScore());
                }, e -> {});
    }
}
