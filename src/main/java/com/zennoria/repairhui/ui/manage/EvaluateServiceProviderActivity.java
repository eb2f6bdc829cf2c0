/*
 * Lets the user rate a service provider for one order, or add follow-up text to an earlier rating.
 * start passes the order id and an optional earlier judgement. initViews closes the screen when
 * the id is empty, and shows any earlier scores as read-only bars. evaluate sends either the four
 * ratings with text, or the text alone, behind a loading dialog. On success it posts the matching
 * event and finishes.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityEvaluateServiceProviderBinding;
import com.zennoria.repairhui.event.AppendEvaluateProviderSuccessEvent;
import com.zennoria.repairhui.event.EvaluateProviderSuccessEvent;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.UserJudgement;
import com.zennoria.repairhui.network.OrderApi;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.ToastUtil;

@ContentView(R.layout.activity_evaluate_service_provider)
public class EvaluateServiceProviderActivity extends BaseActivity<ActivityEvaluateServiceProviderBinding> {

    private static final String KEY_ORDER_ID = "key_order_id";

    private String orderId;
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    /**
     * A non-null value switches evaluate to follow-up mode.
     */
    private UserJudgement userJudgement;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("评价服务商");
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_ORDER_ID)) {
            orderId = intent.getStringExtra(KEY_ORDER_ID);
        }
        // finish() does not stop this method, so the rest of initViews still runs.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
        if (intent != null && intent.hasExtra("key_obj")) {
            userJudgement = intent.getParcelableExtra("key_obj");
            mViewBinding.rbAttitude.setRating(userJudgement.getAttitude());
            mViewBinding.rbTime.setRating(userJudgement.getPunctual());
            mViewBinding.rbClean.setRating(userJudgement.getHealth());
            mViewBinding.rbPrice.setRating(userJudgement.getPrice());
            // Indicator mode makes the bars non-interactive, so the earlier scores are shown but
            // cannot be changed; follow-up mode does not send them anyway.
            mViewBinding.rbAttitude.setIsIndicator(true);
            mViewBinding.rbTime.setIsIndicator(true);
            mViewBinding.rbClean.setIsIndicator(true);
            mViewBinding.rbPrice.setIsIndicator(true);
        }
    }

    @OnClick(R.id.btn_submit)
    public void evaluate() {
        // Trimmed text is sent as it is, even when it is empty.
        String content = mViewBinding.etEvaluate.getText().toString().trim();
        if (userJudgement == null) {
            // The ratings are passed in the order time, attitude, price, clean; this must match
            // the parameter order of judgeProvider.
            OrderApi.getInstance().judgeProvider(orderId, mViewBinding.rbTime.getRating(), mViewBinding.rbAttitude.getRating(),
                    mViewBinding.rbPrice.getRating(), mViewBinding.rbClean.getRating(), content)
                    .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                    .subscribe((MessageResult result) -> {
                        loadingDialog.dismiss();
                        ToastUtil.showToast("评价成功");
                        // A separate event type from the follow-up path, so listeners can tell a
                        // first rating from an added one.
                        mEventBus.post(new EvaluateProviderSuccessEvent(orderId));
                        finish();
                    }, (Throwable e) -> {
                        // The dialog is closed on failure too. The screen stays open so the user
                        // can submit again.
                        loadingDialog.dismiss();
                        ToastUtil.toastError(e.getMessage());
                    });
        } else {
            OrderApi.getInstance().makeAdditionalJudgement(orderId, content)
                    .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                    .subscribe((MessageResult result) -> {
                        loadingDialog.dismiss();
                        ToastUtil.showToast("评价成功");
                        mEventBus.post(new AppendEvaluateProviderSuccessEvent(orderId));
                        finish();
                    }, (Throwable e) -> {
                        loadingDialog.dismiss();
                        ToastUtil.toastError(e.getMessage());
                    });
        }

    }

    public static void start(Context context, String orderId, UserJudgement userJudgement) {
        Intent intent = new Intent(context, EvaluateServiceProviderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        // Without this extra, initViews leaves userJudgement null and the screen works in
        // first-rating mode.
        if (userJudgement != null) {
            intent.putExtra("key_obj", userJudgement);
        }
        context.startActivity(intent);
    }

}
