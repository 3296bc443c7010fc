// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
// The sign-in page is never shown (the one-tap environment is unavailable here), so the style settings are accepted and not used.
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    public static class Builder {
        public Builder setNavColor(int c) { return this; }
        public Builder setNavReturnImgPath(String s) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setSloganTextSize(int s) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnBackgroundPath(String s) { return this; }
        public Builder setLogBtnTextSize(int s) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int m) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setCheckboxHidden(boolean b) { return this; }
        public Builder setLightColor(boolean b) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }
        public Builder setPrivacyTextSize(int s) { return this; }
        public Builder setPrivacyMargin(int m) { return this; }
        public Builder setUncheckedImgPath(String s) { return this; }
        public Builder setCheckedImgPath(String s) { return this; }
        public Builder setPrivacyBefore(String s) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setVendorPrivacyPrefix(String s) { return this; }
        public Builder setVendorPrivacySuffix(String s) { return this; }
        public Builder setProtocolGravity(int g) { return this; }
        public Builder setSwitchAccHidden(boolean b) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setScreenOrientation(int o) { return this; }

        /**
         * Each setter above ignores its argument, and create returns a config with none of the
         * settings in it. Umeng's builder instead copies each setting into the config it creates,
         * and that config styles the sign-in page.
         */
        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
