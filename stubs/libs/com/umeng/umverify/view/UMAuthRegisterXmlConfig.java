// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
package com.umeng.umverify.view;

/** A custom layout for the sign-in page, with the delegate that wires it once the page shows it. */
public class UMAuthRegisterXmlConfig {
    final int layoutId;
    final UMAbstractPnsViewDelegate delegate;

    private UMAuthRegisterXmlConfig(Builder builder) {
        layoutId = builder.layoutId;
        delegate = builder.delegate;
    }

    public static class Builder {
        private int layoutId;
        private UMAbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(this);
        }
    }
}
