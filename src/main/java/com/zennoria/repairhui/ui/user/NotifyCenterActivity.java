/*
 * Shows the signed-in user's notifications from a local NotifyDao store, keyed by the user's id,
 * and refreshes that store from UserApi. Each pull-refresh fetch saves new items to the store and
 * then reloads the whole list from it, so the on-screen list always mirrors the stored data. Items
 * can be marked read one at a time or all together, or deleted by long press, and each change is
 * written back through the DAO. A tap marks the item read and opens an order, article or content
 * page chosen by its category. Pending system push notifications are cleared whenever the screen
 * resumes.
 */
package com.zennoria.repairhui.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.ItemNotifyBinding;
import com.zennoria.repairhui.db.NotifyDao;
import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.WebActivity;

import java.util.List;

import jerry.framework.core.BaseListActivity;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.PullToRefreshRecycler;

public class NotifyCenterActivity extends BaseListActivity<Notify> {
    private User user;
    private NotifyDao notifyDao;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing this instance for a new push restarts the refresh, so newly arrived items are
        // fetched.
        mRefreshRecycler.setRefreshing();
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("通知中心");
        user = UserManager.getInstance().getUser();
        notifyDao = new NotifyDao(this);
        // Drops the base list's item divider; the item layout is used without it.
        mRefreshRecycler.removeItemDecoration(mItemDecoration);

        // The network fetch runs only from this listener, so it depends on the refresh action
        // being reported as ACTION_PULL_REFRESH.
        mRefreshRecycler.setRefreshListener(action -> {
            if (action == PullToRefreshRecycler.ACTION_PULL_REFRESH) {
                loadNotifications();
            }
        });
        // Shows the empty state until loadLocalData below checks the stored list.
        setEmpty(true);
        // Load-more is off because one fetch returns the whole list and the store holds it all.
        mRefreshRecycler.setLoadMoreEnabled(false);
        mRefreshRecycler.setRefreshing();
        // Cached rows appear at once, while the refresh started above is still running.
        loadLocalData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.clearAllNotifications(getApplicationContext());
    }

    private void loadLocalData() {
        // Rows are scoped to the current user's id, so each account sees only its own
        // notifications.
        List<Notify> list = notifyDao.selectAll(user.getId());
        // A null result leaves the current mDatas as it is instead of clearing it.
        if (list != null) {
            resetData(list);
        }
        setEmpty(mDatas.isEmpty());
    }

    private void loadNotifications() {
        UserApi.getInstance()
                .getNotifications()
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {
                        // New items are stored under the user's id before the reload, so the
                        // reload shows them along with the items already stored.
                        notifyDao.insertList(list, user.getId());
                    }
                    // Reloads even when the response is empty, so the empty view is re-checked
                    // after every fetch.
                    loadLocalData();
                    mRefreshRecycler.onRefreshCompleted();
                }, throwable -> {
                    // Stops the spinner on failure as well and keeps the current list.
                    mRefreshRecycler.onRefreshCompleted();
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_read_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ab_read_all:
                readAll();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readAll() {
        // With an empty list, nothing is written and the list is not redrawn.
        if (mDatas.size() > 0) {
            for (Notify notify : mDatas) {
                // Only unread items are written, so items already read cost no DAO update.
                if (!notify.isReaded()) {
                    notify.setReaded(true);
                    notifyDao.update(notify);
                }
            }
            // One redraw after the loop covers all changed rows.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemNotifyBinding.inflate(getLayoutInflater(), parent, false));
    }

    class ItemHolder extends BaseViewHolder<ItemNotifyBinding> {

        public ItemHolder(ItemNotifyBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            final Notify notify = mDatas.get(position);
            // Read items use grey for both title and summary, and unread items use darker colors,
            // so read state is visible at a glance.
            if (notify.isReaded()) {
                mItemBinding.tvTitle.setTextColor(getResources().getColor(R.color.grey));
                mItemBinding.tvDesc.setTextColor(getResources().getColor(R.color.grey));
            } else {
                mItemBinding.tvTitle.setTextColor(getResources().getColor(R.color.black_grace));
                mItemBinding.tvDesc.setTextColor(getResources().getColor(R.color.grey_deep));
            }

            mItemBinding.tvTitle.setText(notify.getTitle());
            mItemBinding.tvDesc.setText(notify.getSummary());
            mItemBinding.tvTime.setText(StringUtil.formatDate(notify.getCreateTime(), "yyyy-MM-dd HH:mm"));
            mItemBinding.llContent.setOnLongClickListener(v -> {
                new CommDialog.Builder(NotifyCenterActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("确定删除这条通知？")
                        .setCancelButton("取消", null)
                        .setConfirmButton("确定", dialog -> {
                            notifyDao.delete(notify);
                            // The item is removed by object rather than by index, so a stale bound
                            // position does not remove the wrong row.
                            mDatas.remove(notify);
                            mAdapter.notifyDataSetChanged();
                        })
                        .show();

                // consume the long click so the item is not opened as well
                return true;
            });
            // The position is fixed when the row is bound, and the full redraw after a delete
            // binds it again with the new index.
            mItemBinding.llContent.setOnClickListener(v -> onItemClick(position));
        }

        @Override
        public void onItemClick(int pos) {
            final Notify notify = mDatas.get(pos);
            //标记为已读
            notify.setReaded(true);
            // The read flag is saved even when it was already set.
            notifyDao.update(notify);
            mAdapter.notifyDataSetChanged();
            //通知跳转
            if (TextUtils.isEmpty(notify.getCategory())) {
                // A null category becomes "" here, so the check below skips it. For example, a
                // null category leads to no page being opened, although the item is still marked
                // read.
                notify.setCategory("");
            }
            if (!TextUtils.isEmpty(notify.getCategory())) {
                switch (notify.getCategory()) {
                    case "NOTIFY_NEW_ORDER"://新订单通知
                    case "NOTIFY_MODITY_ORDER"://修改订单通知
                    case "NOTIFY_CHOSED_PROVIDER"://选定服务商通知
                    case "NOTIFY_RECEIVED_OFFER"://方案通知
                    case "NOTIFY_DISPATCHED"://已派单
                    case "NOTIFY_COMMITED_PLAN"://提交方案通知
                    case "NOTIFY_PAYMENT_SUCCESS"://支付成功通知
                    case "NOTIFY_JUDGEMENT"://订单完成通知
                    case "NOTIFY_REVOKED"://已撤销通知
                    case "NOTIFY_CLOSED"://已关闭通知
                    case "NOTIFY_CUSTOMER_SERVICE": //客服通知
                        // The last argument is true only for NOTIFY_RECEIVED_OFFER, so only offer
                        // notices open the order detail in that mode.
                        OrderDetailActivity.start(NotifyCenterActivity.this, notify.getOrderId(), TextUtils.equals(notify.getCategory(), "NOTIFY_RECEIVED_OFFER"));
                        break;
                    case "NOTIFY_ARTICLE"://文章通知
                        // Article notices load their page by notice id rather than from the stored
                        // content.
                        WebActivity.startWithNoticeId(NotifyCenterActivity.this, notify.getTitle(), notify.getNoticeId());
                        break;
                    default:
                        // Any other non-empty category shows the notification's own content in the
                        // web page.
                        WebActivity.startWithContent(NotifyCenterActivity.this, notify.getTitle(), notify.getContent());
                        break;
                }
            }
        }
    }
}
