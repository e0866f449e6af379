// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the Builder members the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean destroyOnDismiss = false;
        private int popupWidth = 0;
        private Integer shadowBgColor;
        private int maxWidth;
        private int popupHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            shadowBgColor = color;
            return this;
        }

        public Builder maxWidth(int value) {
            maxWidth = value;
            return this;
        }

        public Builder popupHeight(int value) {
            popupHeight = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        public Builder popupWidth(int width) {
            popupWidth = width;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupWidth = popupWidth;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.maxWidth = maxWidth;
            popupView.popupHeight = popupHeight;
            if (shadowBgColor != null) popupView.shadowBgColor = shadowBgColor;
            return popupView;
        }
    }
}
