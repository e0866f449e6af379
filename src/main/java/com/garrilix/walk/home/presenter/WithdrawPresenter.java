/*
 * Sends the withdraw screen's server requests and passes each result to an attached
 * AtmWithDrawFragment, a plain ResultCallback listener, or both, whichever is non-null. The
 * user-info, verify, account and settings models are built in the constructors with this presenter
 * as their callback. The bind, sign and random-code models are created on first request with their
 * own anonymous callbacks and reused afterward. Captcha and signup models are built fresh on each
 * call. Every forward is null-checked, so a presenter built with only one of the two targets needs
 * no further setup.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.util.Log;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.SignupActivityModel;
import com.garrilix.walk.home.model.PhoneBindModel;
import com.garrilix.walk.home.model.RandomCodeModel;
import com.garrilix.walk.home.model.SettingsModel;
import com.garrilix.walk.home.model.SignModel;
import com.garrilix.walk.home.model.UserInfoModel;
import com.garrilix.walk.home.model.YiDunVerifyModel;

import unnamed.AccountModel;
import unnamed.CaptchaModel;
import unnamed.LogUtil;
import unnamed.ResultCallback;
import unnamed.UserManager;

public class WithdrawPresenter implements ResultCallback<WithdrawResult> {
    /**
     * Created on the first requestBind and reused after that; null until then.
     */
    private PhoneBindModel bindModel;
    private UserInfoModel userInfoModel;
    private final YiDunVerifyModel verifyModel;
    private AccountModel accountModel;
    /**
     * Created on the first requestSign and reused; requestRandomCode handles randomCodeModel the
     * same way.
     */
    private SignModel signModel;
    private SettingsModel settingsModel;
    private RandomCodeModel randomCodeModel;
    /**
     * Captured once at construction; every request that carries a uid reads this value, except
     * requestSign.
     */
    private final String uid;
    /**
     * Each constructor sets exactly one of withdrawFragment and callback, so the other stays null.
     */
    private AtmWithDrawFragment withdrawFragment;
    private ResultCallback callback;

    /**
     * With this constructor withdrawFragment stays null, so only callback receives results. uid
     * is read once here and reused by later requests.
     */
    public WithdrawPresenter(Activity activity,ResultCallback resultCallback) {
        callback=resultCallback;
        userInfoModel=new UserInfoModel(this);
        verifyModel=new YiDunVerifyModel(this);
        accountModel=new AccountModel(this);
        settingsModel=new SettingsModel(this);
        uid= UserManager.getInstance().getUid();
    }
    /**
     * Counterpart of the listener constructor: here callback stays null, so results reach only the
     * fragment.
     */
    public WithdrawPresenter(Activity activity, AtmWithDrawFragment atmWithDrawFragment) {
        withdrawFragment=atmWithDrawFragment;
        userInfoModel=new UserInfoModel(this);
        verifyModel=new YiDunVerifyModel(this);
        accountModel=new AccountModel(this);
        settingsModel=new SettingsModel(this);
        uid= UserManager.getInstance().getUid();
    }

    /**
     * Success and failure both reload user info; neither the bind response nor its error is passed
     * on to the fragment or callback.
     */
    public void requestBind(String phone) {
        if (bindModel==null){
            bindModel=new PhoneBindModel(new ResultCallback<BaseRequestModel>() {
                @Override
                public void onSuccess(BaseRequestModel response, int code) {
                    requestUserInfo();
                }
                @Override
                public void onError(String msg, int code) {
                    requestUserInfo();
                }
            });
        }
        bindModel.bind(phone);
    }

    public void requestUserInfo() {
        if (null != userInfoModel) {
            // Every load from this presenter passes the fixed second argument "1".
            userInfoModel.load(uid, "1");
        }
    }
    /**
     * Only the fragment gets the error, with the arguments swapped to (code, msg); a presenter
     * built with only a callback drops it.
     */
    public void showError(String msg, int code) {
        if(null!=withdrawFragment){
            withdrawFragment.showError(code,msg);
        }
    }

    public void yiDunVerifySuccess(YiDunVerifyBean yiDunVerifyBean) {
        Log.e("devtag", "yiDunVerifySuccess---:" + yiDunVerifyBean);
        // The callback hears of every verify response as a success with code 200, even when
        // isResult() is false.
        if (null != callback) {
            callback.onSuccess(yiDunVerifyBean, 200);
        }
        // With a fragment attached, a false result becomes a local failure with code 101 and a
        // fixed message. That failure goes to the callback as onError, after the earlier
        // onSuccess, and to the fragment's verify-error display. Without a fragment, isResult() is
        // never read.
        if (withdrawFragment != null && yiDunVerifyBean.isResult()) {
            withdrawFragment.onVerifySuccess();
        } else if (withdrawFragment != null) {
            String msg = "验证失败，请重新验证!";
            int code = 101;
            if (callback != null) {
                callback.onError(msg, code);
            }
            withdrawFragment.showVerifyError(msg, code);
        }
    }

    public void showWithdrawError(String msg, int code) {
        if (null != withdrawFragment) {
            withdrawFragment.showWithdrawError(msg, code);
        }
    }

    public void showVerifyError(String msg, int code) {
        if (null != withdrawFragment) {
            withdrawFragment.showVerifyError(msg, code);
        }
    }

    /**
     * Only the fragment is told; the callback gets nothing for this error.
     */
    public void yiDunVerifyError(YiDunVerifyErrorBean errorBean) {
        if (null != withdrawFragment) {
            withdrawFragment.showYiDunError(errorBean);
        }
    }

    /**
     * The five strings go through unchanged after the cached uid. verifyModel is final and set in
     * both constructors, so this check never skips the call.
     */
    public void verifyCaptcha(String openType,String forceAuth,String qrPage,String forceShare,String shareId) {
        if (verifyModel!=null){
            verifyModel.verify(uid,openType,forceAuth,qrPage,forceShare,shareId);
        }
    }

    /**
     * A new CaptchaModel is built on each call. Inside the callback, code is the response code,
     * which hides the entered code parameter.
     */
    public void verifyUnlock(String code) {
        new CaptchaModel(new ResultCallback() {
            @Override
            public void onError(String msg, int code) {
                if (withdrawFragment != null) {
                    withdrawFragment.showError(code, msg);
                }
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }

            @Override
            public void onSuccess(Object o, int code) {
                // User info is reloaded only when a fragment is attached. The callback gets the
                // fixed tag "unlock" instead of the response object.
                if (withdrawFragment != null) {
                    requestUserInfo();
                    withdrawFragment.onUnlockSuccess();
                }
                if (callback != null) {
                    callback.onSuccess("unlock", code);
                }
            }
        }).verify(uid,code);
    }

    /**
     * Only code 211 does anything. If a fragment is present it is told the check passed; otherwise
     * the callback gets the original object and code. Any other code is ignored.
     */
    public void onPassed(Object o, int code) {
        if (code == 211) {
            if (null != withdrawFragment) {
                withdrawFragment.onPassed();
            } else {
                LogUtil.e("一键认证222", "" + code);
                if (null != callback) {
                    callback.onSuccess(o, code);
                }
            }
        }
    }

    public void requestSettings() {
        if (null != settingsModel) {
            settingsModel.load();
        }
    }

    public void submitSettings(String cashRoomSwitch,String cashRoomIncomeSwitch) {
        if (null != settingsModel) {
            settingsModel.submit(cashRoomSwitch,cashRoomIncomeSwitch);
        }
    }
    public void submitAccount(String account,String realName) {
        if (null != accountModel) {
            accountModel.submit(uid, account,realName);
        }
    }
    /**
     * Results passed to this presenter as a ResultCallback go to both targets; the fragment
     * receives them as (code, result).
     */
    @Override
    public void onSuccess(WithdrawResult withdrawResult, int code) {
        if (null != withdrawFragment) {
            withdrawFragment.showWithdrawResult(code, withdrawResult);
        }
        if (null != callback) {
            callback.onSuccess(withdrawResult, code);
        }
    }

    @Override
    public void onError(String msg, int code) {
        if (null != withdrawFragment) {
            withdrawFragment.showError(code, msg);
        }
        if (null != callback) {
            callback.onError(msg, code);
        }
    }
    /**
     * Only code 111 with a UserInfo payload is shown, and only on the fragment; the callback never
     * receives user info from here.
     */
    public void onUserInfo(Object o, int code) {
        if (code == 111 && o instanceof UserInfo) {
            if (null != withdrawFragment) {
                withdrawFragment.showUserInfo((UserInfo) o);
            }
        }
    }

    /**
     * Reads the uid at call time rather than the uid field cached at construction.
     */
    public void requestSign() {
        if (signModel==null){
            signModel=new SignModel(new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o, int code) {
                    if (null!=withdrawFragment){
                        withdrawFragment.onSignSuccess();
                    }
                    if (null!=callback){
                        // Sends the tag "sign" instead of the response object, the same pattern as
                        // the "unlock" and "random" tags.
                        callback.onSuccess("sign",code);
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    if (null!=withdrawFragment){
                        withdrawFragment.showError(code,msg);
                    }
                    if (null!=callback){
                        callback.onError(msg, code);
                    }
                }
            });
        }
        signModel.sign(UserManager.getInstance().getUid());
    }

    /**
     * Success tells the fragment and sends the callback the tag "random"; the model is built once
     * and reused on later calls.
     */
    public void requestRandomCode() {
        if (randomCodeModel==null){
            randomCodeModel=new RandomCodeModel(new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o, int code) {
                    if (null!=withdrawFragment){
                        withdrawFragment.onRandomCodeSuccess();
                    }
                    if (null!=callback){
                        callback.onSuccess("random",code);
                    }
                }

                // On error the message is toasted, loading is cleared and the callback is told.
                @Override
                public void onError(String msg, int code) {
                    ToastUtils.showLong(msg);
                    if (null!=withdrawFragment){
                        withdrawFragment.setLoading(false);
                    }
                    if (null!=callback){
                        callback.onError(msg, code);
                    }
                }
            });
        }
        randomCodeModel.request();
    }
    /**
     * A new model is built on each call. Success goes only to the fragment and errors only to a
     * short toast, so a presenter built with only a callback learns nothing from this request.
     */
    public void requestSignupActivity(){
        new SignupActivityModel(new ResultCallback<SignupActivityBean.Result>() {
            @Override
            public void onSuccess(SignupActivityBean.Result result, int code) {
                if (null!=withdrawFragment){
                    withdrawFragment.onSignupSuccess(result);
                }
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtils.showShort(msg);
            }
        }).request();
    }

}
