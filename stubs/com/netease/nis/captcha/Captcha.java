// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), which no registry here serves: the
// user solves it at once, so validate() hands the listener a fresh validate string, which the app
// sends to the backend to be checked.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha captcha = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return captcha;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            config.listener.onReady();
            config.listener.onValidate("true", "cv-" + config.captchaId + "-" + UUID.randomUUID(), "");
            config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
