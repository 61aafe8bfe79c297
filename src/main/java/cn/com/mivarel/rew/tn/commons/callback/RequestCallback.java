/*
 * Adapts OkHttp's asynchronous Callback so a subclass gets the response body as a String on the
 * main thread of the activity it supplies. onResponse reads the body, rejects empty text or a
 * missing activity, then posts handleResponse through runOnUiThread, catching and logging anything
 * it throws.
 */
package cn.com.mivarel.rew.tn.commons.callback;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.com.mivarel.rew.tn.commons.exceptions.HttpRequestException;
import cn.com.mivarel.rew.tn.commons.exceptions.UIException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class RequestCallback implements Callback {
    /**
     * Called twice per response, for the null check and again to post, so it must keep returning a
     * non-null activity.
     */
    public abstract FragmentActivity getUIActivity();

    /**
     * Left empty, so a failed call reaches neither handleResponse nor the log.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String respResultStr = response.body().string();
        if(TextUtils.isEmpty(respResultStr)) throw new HttpRequestException("无返回结果");
        if(getUIActivity() == null) throw new UIException("未正确返回UI");
        getUIActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleResponse(respResultStr);
                } catch (Exception e) {
                    Log.d("erver Error:", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public abstract void handleResponse(String resultStr);
}
