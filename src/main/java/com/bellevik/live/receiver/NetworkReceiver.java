/*
 * Reacts to a broadcast by publishing the current network type into NetworkLiveData, using the
 * shared NetWork instance. On Lollipop and later it does not read the state itself. Instead it
 * swaps in a fresh ConnectivityManager callback and keeps it in a static field, so the next
 * broadcast can unregister it first; that callback then posts the state. Below Lollipop it reads
 * the active NetworkInfo and sets the value directly.
 */
package com.bellevik.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.bellevik.live.utils.log.Log;
import com.bellevik.live.utils.net.NetworkLiveData;

/**
 * @description：广播监听网络变化
 */
public class NetworkReceiver extends BroadcastReceiver {
    protected final Log log = new Log(getClass());

    private static NetworkCallbackImpl sNetworkCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取连接管理者
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return;
        }

        //网路发生变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 5.0及以上
            NetworkRequest request = new NetworkRequest.Builder()
                    .build();
            // Removing the previous callback first keeps at most one registered across repeated
            // broadcasts; without this step each broadcast would add another listener.
            if (sNetworkCallback != null) {
                mConnectivityManager.unregisterNetworkCallback(sNetworkCallback);
                sNetworkCallback = null;
            }
            NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(context);
            // From Android 7.0 the callback follows only the system default network; earlier it
            // follows every network matching the request built above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0及以上
                mConnectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                mConnectivityManager.registerNetworkCallback(request, networkCallback);
            }
            sNetworkCallback = networkCallback;
        }
        else {
            //获取活跃网络信息
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                // 5.0 以下
                // 获取网络类型
                int type = mNetworkInfo.getType();
                // A connected network of any other type leaves the previous value unchanged.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    NetworkLiveData.getInstance(context).setValue(NetWork.getInstance().wifi());
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    NetworkLiveData.getInstance(context).setValue(NetWork.getInstance().mobile());
                }
            } else {
                // setValue fits here because onReceive runs on the main thread; the callback
                // methods below use postValue instead.
                NetworkLiveData.getInstance(context).setValue(NetWork.getInstance().none());
            }
        }
    }

    static class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback{
        protected final Log log = new Log(getClass());

        private Context context;
        NetworkCallbackImpl(Context context){
            this.context = context;
        }

        /**
         * Availability alone is only logged; the type is posted once capabilities are reported.
         */
        public void onAvailable(Network network) {
            super.onAvailable(network);
            log.e("网络连接了");
        }
        public void onLost(Network network) {
            super.onLost(network);
            NetworkLiveData.getInstance(context).postValue(NetWork.getInstance().none());
        }
        public void onCapabilitiesChanged(Network network,
                                          NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Only validated networks update the state; a transport other than Wi-Fi or cellular,
            // for example Ethernet, is reported as AUTO.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    NetworkLiveData.getInstance(context).postValue(NetWork.getInstance().wifi());
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    NetworkLiveData.getInstance(context).postValue(NetWork.getInstance().mobile());
                } else {
                    NetworkLiveData.getInstance(context).postValue(NetWork.getInstance().auto());
                }
            }
        }
    }

}
