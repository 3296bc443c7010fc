package com.bellevik.live.base;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Unwraps the server envelope: state.code "0" (or a body without state) goes to onSuccess; any
 * other code to onError(code, msg), which by default forwards the msg to onError(msg). Transport
 * and parse failures reach onError(msg) with a readable text. When isShowLoading is set, the view's
 * loading indicator is shown on subscribe and hidden on every end.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private final BaseView loadingView;
    private final boolean isShowLoading;

    public BaseObserver() {
        this(null, false);
    }

    public BaseObserver(BaseView view) {
        this(view, false);
    }

    public BaseObserver(BaseView view, boolean isShowLoading) {
        this.loadingView = view;
        this.isShowLoading = isShowLoading;
    }

    @Override
    protected void onStart() {
        if (isShowLoading && loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onNext(T o) {
        hideLoading();
        if (o instanceof BaseModel) {
            BaseModel.State state = ((BaseModel) o).state;
            if (state != null && !BaseModel.SUCCESS_CODE.equals(state.code)) {
                onError(parseCode(state.code), state.msg);
                return;
            }
        }
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onError(errorMessage(e));
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);

    /**
     * Business error from the envelope. Codes are strings on the wire; a code that is not a
     * number arrives as -1.
     */
    public void onError(int errorCode, String errorMsg) {
        onError(errorMsg);
    }

    private void hideLoading() {
        if (isShowLoading && loadingView != null) {
            loadingView.hideLoading();
        }
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code == null ? "" : code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof InterruptedIOException) {
            return "网络连接超时";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络异常";
        }
        return e == null || e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
