package com.bellevik.live.base;

/**
 * View side of the MVP pair. Presenters talk to screens only through this interface (or a
 * contract interface that extends it).
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showSuccess(String msg);

    /**
     * Generic callback for results that have no method of their own; the meaning of code is
     * agreed between a presenter and its view.
     */
    void onAction(int code, Object obj);
}
