package com.bellevik.live.base;

import com.bellevik.live.net.ApiRetrofit;
import com.bellevik.live.net.ApiServerCurrency;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the API service, and collects the requests it starts so that detachView()
 * can cancel them when the screen goes away. It is not abstract: screens without requests use it
 * as a no-op presenter.
 */
public class BasePresenter<V extends BaseView> {
    public static final String SERVER_DATA_ERROR = "服务器数据异常";

    protected V baseView;
    protected ApiServerCurrency apiServer = ApiRetrofit.getInstance().getApiServer();
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public V getBaseView() {
        return baseView;
    }

    /**
     * Disposes every pending request. The view reference is kept, so a late callback that was
     * already on its way cannot hit a null view.
     */
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public void addComDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Runs the request on the io scheduler, delivers on the main thread, and keeps the
     * subscription for detachView().
     */
    public <T> void requestData(Observable<? extends T> observable, BaseObserver<T> observer) {
        addComDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
